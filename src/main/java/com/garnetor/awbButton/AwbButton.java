/*
 * Places a 100×100 text button in the shared parent view that toggles automatic white balance per
 * camera and restarts the camera activity. Setup mirrors the astro button, but a tap listener is
 * only attached 500 ms later on the main thread, and a long press opens a guide popup. A tap is
 * refused while FixBSG.sHdr_process is nonzero. Otherwise it flips pref_googleawb_key and the
 * front or back AWB value, removes views tagged "awb" from the parent, and calls reinit. The label
 * shows Off, P3 for value 3, P4 for 5, On for 2, or On followed by any other value.
 */
package com.garnetor.awbButton;

import android.content.Context;
import android.graphics.Color;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.FixBSG;
import com.google.android.apps.camera.legacy.app.activity.main.CameraActivity;
import com.garnetor.FixMarco;
import com.garnetor.fixes.Fixes;
import com.garnetor.popUp.PopUp;

public class AwbButton {
    private Context applicationContext;
    public OrientationEventListener mOrientationEventListener;
    public TextView awb = null;

    public AwbButton(Context applicationContext) {
        Fixes.removeButton("awb");
        if (Fixes.inButtonHideModes()) {
            return;
        }
        this.applicationContext = applicationContext;
        awbIndicator();
    }

    private void awbIndicator() {

        if (awb == null) {
            awb = new TextView(applicationContext);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(100, 100);
            awb.setLayoutParams(lp);
            awb.setTextSize(13.0f);
            awb.setTextColor(Color.WHITE);
            awb.setTag("awb");
            Fixes.buttonOrientation(awb);
            awb.setGravity(Gravity.CENTER);
            FixMarco.parentView.addView(awb);
        }

        if (Fixes.isAutoRotaion()) {
            mOrientationEventListener = new OrientationEventListener(applicationContext, SensorManager.SENSOR_DELAY_NORMAL) {
                @Override
                public void onOrientationChanged(int orientation) {
                    Fixes.buttonOrientation(AwbButton.this.awb);
                }
            };
            if (mOrientationEventListener.canDetectOrientation()) {
                mOrientationEventListener.enable();
            }
        }
        // Cleared so no tap is handled until the delayed runnable attaches a listener.
        awb.setOnClickListener(null);
        awb.setLongClickable(true);
        awb.setOnLongClickListener(awbOnLongClick());

        // The update runs before the delayed attach. The runnable re-checks the switch and the
        // hide mode, so it never re-arms a button the update has blanked, and it catches state
        // that changes during the 500 ms.
        updateAwbIndicator();

        // attach the click listener only after a short delay
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (awb != null && FixBSG.MenuValue("pref_category_AWB_switch") != 0 && !Fixes.inButtonHideModes())
                    awb.setOnClickListener(awbOnClick());
            }
        }, 500);
    }

    private View.OnClickListener awbOnClick() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any nonzero processing state blocks the toggle with a toast and leaves all
                // preferences unchanged.
                if (FixBSG.sHdr_process != 0) {
                    Toast.makeText(applicationContext, "HDR+ processing, try again after it has finished.", Toast.LENGTH_LONG).show();
                    return;
                }

                int toGoogleAWB;

                // The front or back key is chosen by FixMarco.isFrontEnabled; the same split is
                // used when the value is written below.
                if (FixMarco.isFrontEnabled) {
                    toGoogleAWB = FixBSG.MenuValue("pref_awb_front_key");
                } else {
                    toGoogleAWB = FixBSG.MenuValue("pref_awb_back_key");
                }

                // While the flag is on and the camera value is 2, Fixes.awbXmlMode() decides the
                // result. Modes 0 or 2 switch the flag off. Any other mode keeps the flag on and
                // writes that mode into the camera key. Example: flag 1, back key 2, mode 3 gives
                // back key "3", which the next render shows as P3. Any camera value other than 2
                // switches the flag off.
                if ((FixBSG.MenuValue("pref_googleawb_key") == 1) != false) {

                    if (toGoogleAWB == 2) {
                        if (Fixes.awbXmlMode() == 2 || Fixes.awbXmlMode() == 0) {
                            FixBSG.setMenuValue("pref_googleawb_key", "0");
                        } else {
                            if (FixMarco.isFrontEnabled) {
                                FixBSG.setMenuValue("pref_awb_front_key", String.valueOf(Fixes.awbXmlMode()));
                            } else {
                                FixBSG.setMenuValue("pref_awb_back_key", String.valueOf(Fixes.awbXmlMode()));
                            }
                        }
                    } else {
                        FixBSG.setMenuValue("pref_googleawb_key", "0");
                    }
                } else {
                    // Switching on always resets the active camera's value to 2, which renders as
                    // "AWB On".
                    FixBSG.setMenuValue("pref_googleawb_key", "1");
                    if (FixMarco.isFrontEnabled) {
                        FixBSG.setMenuValue("pref_awb_front_key", String.valueOf(2));
                    } else {
                        FixBSG.setMenuValue("pref_awb_back_key", String.valueOf(2));
                    }
                }

                // Only children whose class is exactly TextView and whose tag is "awb" are
                // removed; subclasses are not matched. This happens before reinit.
                for (int cc = 0; cc < FixMarco.parentView.getChildCount(); cc++) {
                    if (FixMarco.parentView.getChildAt(cc).getClass().equals(TextView.class)
                            && FixMarco.parentView.getChildAt(cc).getTag().equals("awb"))
                        FixMarco.parentView.removeViewAt(cc);
                }
                CameraActivity.reinit();
            }
        };
    }

    private View.OnLongClickListener awbOnLongClick() {
        return new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, so releasing the finger does not fire
                // the click listener.
                PopUp.guidePopup();
                // Returning true consumes the long press, so releasing the finger does not fire
                // the click listener.
                return true;
            }
        };
    }

    private void updateAwbIndicator() {

        // Blanked when the switch is off or a hide mode is active; text, background and click
        // listener are all cleared.
        if (FixBSG.MenuValue("pref_category_AWB_switch") == 0 || Fixes.inButtonHideModes()) {
            awb.setText("");
            awb.setBackground(null);
            awb.setOnClickListener(null);
        } else {
            int awbNum;

            if (FixMarco.isFrontEnabled) {
                awbNum = FixBSG.MenuValue("pref_awb_front_key");
            } else {
                awbNum = FixBSG.MenuValue("pref_awb_back_key");
            }

            // FixMarco.awbIsOn mirrors the stored flag. The camera value only selects the label
            // when the flag is on.
            if ((FixBSG.MenuValue("pref_googleawb_key") == 1) != false) {
                FixMarco.awbIsOn = true;
            } else {
                FixMarco.awbIsOn = false;
            }

            // Examples: flag 0 gives "AWB Off" whatever the value is; flag 1 with value 5 gives
            // the p4 icon and "AWB P4"; flag 1 with value 4 gives the imx icon and "AWB On4".
            if (FixMarco.awbIsOn == false) {
                if (FixBSG.MenuValue("pref_category_AWB_switch_background") == 1)
                    awb.setBackground(Fixes.drawableFromAssets("vf-icons/button_awb_off.png"));
                else
                    awb.setBackground(Fixes.drawableFromAssets("vf-icons/button_awb_off_empty.png"));
                awb.setText("AWB\nOff");
            } else if (awbNum == 3) {
                if (FixBSG.MenuValue("pref_category_AWB_switch_background") == 1)
                    awb.setBackground(Fixes.drawableFromAssets("vf-icons/button_awb_p3.png"));
                else
                    awb.setBackground(Fixes.drawableFromAssets("vf-icons/button_awb_p3_empty.png"));
                awb.setText("AWB\nP3");
            } else if (awbNum == 5) {
                if (FixBSG.MenuValue("pref_category_AWB_switch_background") == 1)
                    awb.setBackground(Fixes.drawableFromAssets("vf-icons/button_awb_p4.png"));
                else
                    awb.setBackground(Fixes.drawableFromAssets("vf-icons/button_awb_p4_empty.png"));
                awb.setText("AWB\nP4");
            } else if (awbNum == 2) {
                if (FixBSG.MenuValue("pref_category_AWB_switch_background") == 1)
                    awb.setBackground(Fixes.drawableFromAssets("vf-icons/button_awb_on.png"));
                else
                    awb.setBackground(Fixes.drawableFromAssets("vf-icons/button_awb_on_empty.png"));
                awb.setText("AWB\nOn");
            } else {
                if (FixBSG.MenuValue("pref_category_AWB_switch_background") == 1)
                    awb.setBackground(Fixes.drawableFromAssets("vf-icons/button_awb_imx.png"));
                else
                    awb.setBackground(Fixes.drawableFromAssets("vf-icons/button_awb_imx_empty.png"));
                awb.setText("AWB" + "\nOn" + awbNum);
            }

            //state - átlátszó háttér a szöveg alatt
            if (FixBSG.MenuValue("pref_category_AWB_switch_background_color") == 0)
                if (FixBSG.MenuValue("pref_category_AWB_switch_background") == 1)
                    awb.setBackground(Fixes.drawableFromAssets("vf-icons/button_empty.png"));
                else
                    awb.setBackground(Fixes.drawableFromAssets("vf-icons/button_empty_empty.png"));

            //fix hack
            if (FixBSG.MenuValue("pref_category_AWB_switch_background") == 0 && FixBSG.MenuValue("pref_category_AWB_switch_background_color") == 0) {
                awb.setBackground(null);
            }

        }
    }
}
