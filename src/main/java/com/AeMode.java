/*
 * Redistributes one exposure total between time and gain: both iso methods multiply the desired
 * exposure time by the desired analog and digital gains, then write back a time and gain split
 * whose product equals that total apart from float rounding. Modes 1 to 4 cap gain at an iso field
 * and lengthen time up to getLimitMaxTime, while higher modes fix the time and move the rest into
 * gain. Gain at least 1 above shotMaxISO is split so analog holds shotMaxISO and digital takes the
 * remaining factor. All state is static and must be set before a call.
 */
package com;

import com.garnetor.FixMarco;

/**
 * Every member is static and both iso methods read and write the same class fields, so one call's
 * output is the next call's input; because the product is kept, a second call with the same mode
 * gives the same split again, apart from float rounding.
 */
public class AeMode {
    //-------------------------------------------------------
    public static float shotMaxTime;
    /**
     * Analog gain ceiling for both iso methods: any gain at least 1 above it is split so analog
     * holds this value and digital gets the quotient. shotMaxTime, just above, is the fixed time
     * for mode 5 and the basis of menu option 4 in getLimitMaxTime.
     */
    public static float shotMaxISO;

    /**
     * Returns the longest time modes 1 to 4 may use before they must push gain past their cap.
     * Menu values 0 to 3 give fixed values, 4 gives a fraction of shotMaxTime, and any other
     * value, negatives included, falls through the switch to shotMaxTime itself.
     */
    public static float getLimitMaxTime() {
        // The active camera decides which preference is read: any non-zero tigrLab.sCam reads the
        // front key, zero reads the back key.
        int maxTime = FixBSG.MenuValue(tigrLab.sCam != 0 ?
                "pref_exposure_max_front_key" :
                "pref_exposure_max_back_key");

        switch (maxTime) {
            case 0:
                return 300;
            case 1:
                return 500;
            case 2:
                return 1000;
            case 3:
                return 3000;
            case 4:
                // Option 4 scales shotMaxTime by 0.63, e.g. a shotMaxTime of 1000 gives 630.
                return shotMaxTime * (float)0.63;

        }
        return shotMaxTime;
    }

    /**
     * Mode 0 and any value outside 1 to 20 leave every field unchanged; 1 to 4 are gain-capped
     * modes and 5 to 20 fix the time. The method returns nothing and acts only through the static
     * fields.
     */
    public static void isoTimeParametrs(int iso) {
        float t = 0;
        float l;
        float isoParametr;
        float exposure;
        switch (iso) {
            case 0:
                return;
            case 1:
                isoParametr = iso500;
                l = getLimitMaxTime();
                // The total to keep constant, read fresh from the current fields: e.g. time 40,
                // analog 2 and digital 1 give 80.
                exposure = sGetDesired_exposure_time_ms * sGetDesired_analog_gain * sGetDesired_digital_gain;
                // 1000/100 is integer division and yields exactly 10, the time tried first; it
                // stays 10 when the gain needed at that time is within the cap.
                t = 1000/100;
                // Casting the difference to int truncates toward zero, so this branch runs only
                // when the total exceeds 10 by at least 1; a total of 10.9 gives (int)0.9 = 0 and
                // falls to the else branch.
                if ((int) (exposure - 1000/100) > 0) {
                    float g = exposure / (1000/100);
                    // Same truncating test: the cap applies only when g is at least 1 above it,
                    // and then time grows to keep the product, e.g. total 80 and cap 4 give g 8,
                    // so g becomes 4 and t 20.
                    if ((int) (g - isoParametr) > 0) {
                        g = isoParametr;
                        t = exposure / g;
                        // When the lengthened time passes l by at least 1, time is clamped to l
                        // and gain recomputed from it, so gain can end above the cap; e.g. total
                        // 6000, cap 4 and l 1000 give t 1500, clamped to 1000 with g 6.
                        if ((int) (t - l) > 0) {
                            t = l;
                            g = exposure / t;
                        }
                    }
                    sGetDesired_exposure_time_ms = t;
                    // Analog takes gain up to shotMaxISO and digital carries the rest as a factor,
                    // e.g. g 6 with shotMaxISO 4 gives analog 4 and digital 1.5; a g less than 1
                    // above shotMaxISO stays all analog with digital 1.
                    if ((int) (g - shotMaxISO) > 0) {
                        sGetDesired_digital_gain = g / shotMaxISO;
                        sGetDesired_analog_gain = shotMaxISO;
                    } else {
                        sGetDesired_digital_gain = (float) 1;
                        sGetDesired_analog_gain = g;
                    }
                } else {
                    // Short totals are kept entirely as time with both gains reset to 1, which
                    // still preserves the product.
                    sGetDesired_digital_gain = (float) 1;
                    sGetDesired_analog_gain = (float) 1;
                    sGetDesired_exposure_time_ms = exposure;
                }
                return;
            // Modes 2 to 4 repeat mode 1 line for line, differing only in the cap field they read:
            // iso400, iso300 and iso200 in turn. A change to this algorithm has to be made in all
            // four cases here and in the same four cases of isoTimeFParametrs.
            case 2:
                isoParametr = iso400;
                l = getLimitMaxTime();
                exposure = sGetDesired_exposure_time_ms * sGetDesired_analog_gain * sGetDesired_digital_gain;
                t = 1000/100;
                if ((int) (exposure - 1000/100) > 0) {
                    float g = exposure / (1000/100);
                    if ((int) (g - isoParametr) > 0) {
                        g = isoParametr;
                        t = exposure / g;
                        if ((int) (t - l) > 0) {
                            t = l;
                            g = exposure / t;
                        }
                    }
                    sGetDesired_exposure_time_ms = t;
                    if ((int) (g - shotMaxISO) > 0) {
                        sGetDesired_digital_gain = g / shotMaxISO;
                        sGetDesired_analog_gain = shotMaxISO;
                    } else {
                        sGetDesired_digital_gain = (float) 1;
                        sGetDesired_analog_gain = g;
                    }
                } else {
                    sGetDesired_digital_gain = (float) 1;
                    sGetDesired_analog_gain = (float) 1;
                    sGetDesired_exposure_time_ms = exposure;
                }
                return;
            case 3:
                isoParametr = iso300;
                l = getLimitMaxTime();
                exposure = sGetDesired_exposure_time_ms * sGetDesired_analog_gain * sGetDesired_digital_gain;
                t = 1000/100;
                if ((int) (exposure - 1000/100) > 0) {
                    float g = exposure / (1000/100);
                    if ((int) (g - isoParametr) > 0) {
                        g = isoParametr;
                        t = exposure / g;
                        if ((int) (t - l) > 0) {
                            t = l;
                            g = exposure / t;
                        }
                    }
                    sGetDesired_exposure_time_ms = t;
                    if ((int) (g - shotMaxISO) > 0) {
                        sGetDesired_digital_gain = g / shotMaxISO;
                        sGetDesired_analog_gain = shotMaxISO;
                    } else {
                        sGetDesired_digital_gain = (float) 1;
                        sGetDesired_analog_gain = g;
                    }
                } else {
                    sGetDesired_digital_gain = (float) 1;
                    sGetDesired_analog_gain = (float) 1;
                    sGetDesired_exposure_time_ms = exposure;
                }
                return;
            case 4:
                isoParametr = iso200;
                l = getLimitMaxTime();
                exposure = sGetDesired_exposure_time_ms * sGetDesired_analog_gain * sGetDesired_digital_gain;
                t = 1000/100;
                if ((int) (exposure - 1000/100) > 0) {
                    float g = exposure / (1000/100);
                    if ((int) (g - isoParametr) > 0) {
                        g = isoParametr;
                        t = exposure / g;
                        if ((int) (t - l) > 0) {
                            t = l;
                            g = exposure / t;
                        }
                    }
                    sGetDesired_exposure_time_ms = t;
                    if ((int) (g - shotMaxISO) > 0) {
                        sGetDesired_digital_gain = g / shotMaxISO;
                        sGetDesired_analog_gain = shotMaxISO;
                    } else {
                        sGetDesired_digital_gain = (float) 1;
                        sGetDesired_analog_gain = g;
                    }
                } else {
                    sGetDesired_digital_gain = (float) 1;
                    sGetDesired_analog_gain = (float) 1;
                    sGetDesired_exposure_time_ms = exposure;
                }
                return;
            // Modes 5 to 20 only choose the target time t and break to the shared code after the
            // switch; mode 5 takes shotMaxTime and the rest fall from 2000 down to 1.
            case 5:
                t = shotMaxTime;
                break;
            case 6:
                t = 2000.0f;
                break;
            case 7:
                t = 1000.0f;
                break;
            case 8:
                t = 500.0f;
                break;
            case 9:
                t = 333.333f;
                break;
            case 10:
                t = 200.0f;
                break;
            case 11:
                t = 142.857f;
                break;
            case 12:
                t = 100.0f;
                break;
            case 13:
                t = 50.0f;
                break;
            case 14:
                t = 30.0f;
                break;
            case 15:
                t = 20.0f;
                break;
            case 16:
                t = 15.0f;
                break;
            case 17:
                t = 10.0f;
                break;
            case 18:
                t = 5.0f;
                break;
            case 19:
                t = 2.0f;
                break;
            case 20:
                t = 1.0f;
                break;
            // Unknown modes return before the shared code, so they change nothing.
            default:
                return;
        }
        // Shared tail for modes 5 to 20: when the total exceeds t by at least 1, time becomes t
        // and gain the quotient, e.g. total 800 with t 100 gives g 8. Unlike modes 1 to 4, no cap
        // and no getLimitMaxTime limit applies here; gain is only split at shotMaxISO.
        exposure = sGetDesired_exposure_time_ms * sGetDesired_analog_gain * sGetDesired_digital_gain;
        if ((int) (exposure - t) > 0) {
            float g = exposure / t;
            if ((int) (g - shotMaxISO) > 0) {
                sGetDesired_digital_gain = g / shotMaxISO;
                sGetDesired_analog_gain = shotMaxISO;
            } else {
                sGetDesired_digital_gain = (float) 1;
                sGetDesired_analog_gain = g;
            }
            sGetDesired_exposure_time_ms = t;
        } else {
            // A total not at least 1 above t is kept as time with unit gains, so t acts as a
            // ceiling on time, never a floor: a total of 50 with t 100 stays at time 50.
            sGetDesired_digital_gain = (float) 1;
            sGetDesired_analog_gain = (float) 1;
            sGetDesired_exposure_time_ms = exposure;
        }
    }

    /**
     * Runs the same algorithm as isoTimeParametrs with a shorter list of fixed times, and does
     * nothing at all while FixMarco.mode is 12. The same mode number maps to different times in
     * the two methods: mode 6 means 2000 there but 333.333 here.
     */
    public static void isoTimeFParametrs(int iso) {
        if (FixMarco.mode == 12) {
            return;
        }
        float t = 0;
        float l, isoParametr, exposure;
        switch (iso) {
            case 0:
                return;
            case 1:
                isoParametr = iso500;
                l = getLimitMaxTime();
                exposure = sGetDesired_exposure_time_ms * sGetDesired_analog_gain * sGetDesired_digital_gain;
                t = 1000/100;
                if ((int) (exposure - 1000/100) > 0) {
                    float g = exposure / (1000/100);
                    if ((int) (g - isoParametr) > 0) {
                        g = isoParametr;
                        t = exposure / g;
                        if ((int) (t - l) > 0) {
                            t = l;
                            g = exposure / t;
                        }
                    }
                    sGetDesired_exposure_time_ms = t;
                    if ((int) (g - shotMaxISO) > 0) {
                        sGetDesired_digital_gain = g / shotMaxISO;
                        sGetDesired_analog_gain = shotMaxISO;
                    } else {
                        sGetDesired_digital_gain = (float) 1;
                        sGetDesired_analog_gain = g;
                    }
                } else {
                    sGetDesired_digital_gain = (float) 1;
                    sGetDesired_analog_gain = (float) 1;
                    sGetDesired_exposure_time_ms = exposure;
                }
                return;
            case 2:
                isoParametr = iso400;
                l = getLimitMaxTime();
                exposure = sGetDesired_exposure_time_ms * sGetDesired_analog_gain * sGetDesired_digital_gain;
                t = 1000/100;
                if ((int) (exposure - 1000/100) > 0) {
                    float g = exposure / (1000/100);
                    if ((int) (g - isoParametr) > 0) {
                        g = isoParametr;
                        t = exposure / g;
                        if ((int) (t - l) > 0) {
                            t = l;
                            g = exposure / t;
                        }
                    }
                    sGetDesired_exposure_time_ms = t;
                    if ((int) (g - shotMaxISO) > 0) {
                        sGetDesired_digital_gain = g / shotMaxISO;
                        sGetDesired_analog_gain = shotMaxISO;
                    } else {
                        sGetDesired_digital_gain = (float) 1;
                        sGetDesired_analog_gain = g;
                    }
                } else {
                    sGetDesired_digital_gain = (float) 1;
                    sGetDesired_analog_gain = (float) 1;
                    sGetDesired_exposure_time_ms = exposure;
                }
                return;
            case 3:
                isoParametr = iso300;
                l = getLimitMaxTime();
                exposure = sGetDesired_exposure_time_ms * sGetDesired_analog_gain * sGetDesired_digital_gain;
                t = 1000/100;
                if ((int) (exposure - 1000/100) > 0) {
                    float g = exposure / (1000/100);
                    if ((int) (g - isoParametr) > 0) {
                        g = isoParametr;
                        t = exposure / g;
                        if ((int) (t - l) > 0) {
                            t = l;
                            g = exposure / t;
                        }
                    }
                    sGetDesired_exposure_time_ms = t;
                    if ((int) (g - shotMaxISO) > 0) {
                        sGetDesired_digital_gain = g / shotMaxISO;
                        sGetDesired_analog_gain = shotMaxISO;
                    } else {
                        sGetDesired_digital_gain = (float) 1;
                        sGetDesired_analog_gain = g;
                    }
                } else {
                    sGetDesired_digital_gain = (float) 1;
                    sGetDesired_analog_gain = (float) 1;
                    sGetDesired_exposure_time_ms = exposure;
                }
                return;
            case 4:
                isoParametr = iso200;
                l = getLimitMaxTime();
                exposure = sGetDesired_exposure_time_ms * sGetDesired_analog_gain * sGetDesired_digital_gain;
                t = 1000/100;
                if ((int) (exposure - 1000/100) > 0) {
                    float g = exposure / (1000/100);
                    if ((int) (g - isoParametr) > 0) {
                        g = isoParametr;
                        t = exposure / g;
                        if ((int) (t - l) > 0) {
                            t = l;
                            g = exposure / t;
                        }
                    }
                    sGetDesired_exposure_time_ms = t;
                    if ((int) (g - shotMaxISO) > 0) {
                        sGetDesired_digital_gain = g / shotMaxISO;
                        sGetDesired_analog_gain = shotMaxISO;
                    } else {
                        sGetDesired_digital_gain = (float) 1;
                        sGetDesired_analog_gain = g;
                    }
                } else {
                    sGetDesired_digital_gain = (float) 1;
                    sGetDesired_analog_gain = (float) 1;
                    sGetDesired_exposure_time_ms = exposure;
                }
                return;
            // Modes 6 to 16 here run from 333.333 down to 2; modes 17 to 20, which
            // isoTimeParametrs accepts, reach default here and change nothing.
            case 5:
                t = shotMaxTime;
                break;
            case 6:
                t = 333.333f;
                break;
            case 7:
                t = 200.0f;
                break;
            case 8:
                t = 142.857f;
                break;
            case 9:
                t = 100.0f;
                break;
            case 10:
                t = 50.0f;
                break;
            case 11:
                t = 30.0f;
                break;
            case 12:
                t = 20.0f;
                break;
            case 13:
                t = 15.0f;
                break;
            case 14:
                t = 10.0f;
                break;
            case 15:
                t = 5.0f;
                break;
            case 16:
                t = 2.0f;
                break;
            default:
                return;
        }
        // Same tail as in isoTimeParametrs, with the same truncating comparisons and the same rule
        // that t caps time but never lengthens it.
        exposure = sGetDesired_exposure_time_ms * sGetDesired_analog_gain * sGetDesired_digital_gain;
        if ((int) (exposure - t) > 0) {
            float g = exposure / t;
            if ((int) (g - shotMaxISO) > 0) {
                sGetDesired_digital_gain = g / shotMaxISO;
                sGetDesired_analog_gain = shotMaxISO;
            } else {
                sGetDesired_digital_gain = (float) 1;
                sGetDesired_analog_gain = g;
            }
            sGetDesired_exposure_time_ms = t;
        } else {
            sGetDesired_digital_gain = (float) 1;
            sGetDesired_analog_gain = (float) 1;
            sGetDesired_exposure_time_ms = exposure;
        }
    }
    //-------------------------------------------------------


    public static float iso100;
    /**
     * Gain caps for modes 1 to 4 of both methods, iso500 for mode 1 down to iso200 for mode 4;
     * because gain is recomputed after time is clamped to the limit, a cap bounds gain only while
     * time still has room.
     */
    public static float iso200;
    public static float iso300;
    public static float iso400;
    public static float iso500;

    public static float sGetMaxISO;

    public static float sGetApplied_digital_gain;

    /**
     * These three desired values form the product both iso methods read and rewrite; besides the
     * mode, limits and caps, they are the methods' only input.
     */
    public static float sGetDesired_exposure_time_ms;
    public static float sGetDesired_analog_gain;
    public static float sGetDesired_digital_gain;

    public static float sGetActual_exposure_time_ms;
    public static float sGetActual_analog_gain;
    public static float sGetPost_raw_digital_gain;
}
