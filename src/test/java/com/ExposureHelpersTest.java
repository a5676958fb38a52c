/*
 * Checks how AeMode splits a desired exposure into time, analog gain and digital gain, and how
 * Fixes.setAwbs fills FixMarco's white balance tables. All of these values live in static fields,
 * so setUp pins the AeMode ceilings and tearDown clears the camera index and mode that the tests
 * change.
 */
package com;

import static org.junit.Assert.assertEquals;

import com.garnetor.FixMarco;
import com.garnetor.fixes.Fixes;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExposureHelpersTest {
    @Before
    public void setUp() {
        AeMode.iso500 = 2000;
        AeMode.shotMaxISO = 1000;
        AeMode.shotMaxTime = 1000;
    }

    @After
    public void tearDown() {
        tigrLab.sCam = 0;
        FixMarco.mode = 0;
    }

    /**
     * Sets the desired exposure that isoTimeParametrs and isoTimeFParametrs rewrite in place. The
     * product of time, analog gain and digital gain is the total each split keeps.
     */
    private static void total(float time, float analog, float digital) {
        AeMode.sGetDesired_exposure_time_ms = time;
        AeMode.sGetDesired_analog_gain = analog;
        AeMode.sGetDesired_digital_gain = digital;
    }

    private static void assertSplit(float time, float analog, float digital) {
        assertEquals(time, AeMode.sGetDesired_exposure_time_ms, 0.01);
        assertEquals(analog, AeMode.sGetDesired_analog_gain, 0.01);
        assertEquals(digital, AeMode.sGetDesired_digital_gain, 0.01);
    }

    @Test
    public void isoTimeSplitCapsTheGainAndKeepsTheTotal() {
        FixBSG.setMenuValue("pref_exposure_max_back_key", "3");
        // 400 × 100 × 1 = 40000 comes back as 20 × 1000 × 2 = 40000: analog gain stops at 1000 and
        // digital gain takes the rest. Below, 600 comes back as 200 × 3 × 1, and 5 × 1 × 1 is left
        // as it was.
        total(400, 100, 1);
        AeMode.isoTimeParametrs(1);
        assertSplit(20, 1000, 2);

        total(600, 1, 1);
        AeMode.isoTimeParametrs(10);
        assertSplit(200, 3, 1);

        total(5, 1, 1);
        AeMode.isoTimeParametrs(10);
        assertSplit(5, 1, 1);
    }

    @Test
    public void frontCameraTimeCeilingComesFromItsOwnKey() {
        FixBSG.setMenuValue("pref_exposure_max_back_key", "3");
        tigrLab.sCam = 1;
        total(2000, 1000, 1);
        AeMode.isoTimeParametrs(1);
        // The total 2000 × 1000 = 2,000,000 keeps time 300 and analog gain 1000, so digital gain
        // is 2,000,000 / 300 / 1000, about 6.67.
        assertSplit(300, 1000, 2000000f / 300 / 1000);
        FixBSG.setMenuValue("pref_exposure_max_front_key", "4");
        assertEquals(630, AeMode.getLimitMaxTime(), 0.01);
    }

    @Test
    public void mode12LeavesTheFrontSplitAlone() {
        FixMarco.mode = 12;
        total(600, 1, 1);
        AeMode.isoTimeFParametrs(7);
        assertSplit(600, 1, 1);
    }

    @Test
    public void setAwbsPicksTheTablesOfTheChosenMode() {
        FixBSG.setMenuValue("pref_awb_back_key", "3");
        Fixes.setAwbs();
        assertEquals(8, FixMarco.i);
        // Compared with no tolerance, so the table entry must match exactly.
        assertEquals(0.637f, FixMarco.fArr[0], 0);
        FixBSG.setMenuValue("pref_awb_back_key", "0");
        Fixes.setAwbs();
        assertEquals(16, FixMarco.fArr2.length);
        assertEquals(16, FixMarco.i);
    }
}
