/*
 * Places a 100×100 text button in the shared parent view that toggles an astrophotography
 * preference and then restarts the camera activity so the change is applied. The constructor calls
 * Fixes.removeButton with the "astro" tag first, and builds nothing further in button-hide modes.
 * Otherwise it creates the view, optionally keeps it rotated with the device, and renders its
 * label. A click flips the stored flag together with its paired exposure-time and focus-mode
 * values, redraws, and calls reinit. The label, click handling and FixMarco.astroIsOn are only set
 * when the astro switch preference is on and FixMarco.mode is 12.
 */
package com.garnetor.astroButton;

import android.content.Context;
import android.graphics.Color;
import android.hardware.SensorManager;
import android.view.Gravity;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.FixBSG;
import com.google.android.apps.camera.legacy.app.activity.main.CameraActivity;
import com.garnetor.FixMarco;
import com.garnetor.fixes.Fixes;

public class AstroButton {
    private Context applicationContext;
    public OrientationEventListener mOrientationEventListener;
    public TextView astro = null;

    public AstroButton(Context applicationContext) {
        // The removal comes before the hide-mode check, so it happens even when no new button is
        // built; in that case applicationContext stays unset and astroIndicator never runs.
        Fixes.removeButton("astro");
        if (Fixes.inButtonHideModes()) {
            return;
        }
        this.applicationContext = applicationContext;
        astroIndicator();
    }

    private void astroIndicator() {

        if (astro == null) {
            astro = new TextView(applicationContext);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(100, 100);
            astro.setLayoutParams(lp);
            astro.setTextSize(13.0f);
            astro.setTextColor(Color.WHITE);
            astro.setTag("astro");
            // Applied once at creation so the initial rotation is right before any sensor callback
            // arrives.
            Fixes.buttonOrientation(astro);
            astro.setGravity(Gravity.CENTER);
            FixMarco.parentView.addView(astro);
            astro.setBackground(null);
        }

        // Without auto-rotation no listener is created and the button keeps the orientation set at
        // creation. The listener is only enabled when the sensor can report orientation; otherwise
        // no callbacks would arrive.
        if (Fixes.isAutoRotaion()) {
            mOrientationEventListener = new OrientationEventListener(applicationContext, SensorManager.SENSOR_DELAY_NORMAL) {
                @Override
                public void onOrientationChanged(int orientation) {
                    Fixes.buttonOrientation(AstroButton.this.astro);
                }
            };
            if (mOrientationEventListener.canDetectOrientation()) {
                mOrientationEventListener.enable();
            }
        }
        // Attached before the update runs, which detaches it again when the switch is off or the
        // mode is not 12, so clicks only work in that case.
        astro.setOnClickListener(astroOnClick());
        // false makes the update re-derive the paired values from the stored flag.
        updateAstroIndicator(false);
    }

    private View.OnClickListener astroOnClick() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // toggle astro mode
                if (FixBSG.MenuValue("pref_astrophoto_key") == 1) {
                    FixBSG.setMenuValue("pref_astrophoto_key", "0");
                    FixBSG.setMenuValue("pref_astro_time_key", "1.8");
                    FixBSG.setMenuValue("pref_af_mode_back", "0");
                } else {
                    FixBSG.setMenuValue("pref_astrophoto_key", "1");
                    FixBSG.setMenuValue("pref_astro_time_key", "10.0");
                    FixBSG.setMenuValue("pref_af_mode_back", "4");
                }
                // true skips the re-sync because the click has just written the paired values.
                updateAstroIndicator(true);

                // restart
                CameraActivity.reinit();
            }
        };
    }

    private void updateAstroIndicator(boolean fromClick) {

        // At construction the paired values are rewritten from the current flag, so they match it
        // even if the flag was changed elsewhere; flag 1 gives 10.0 and 4.
        if (!fromClick) {
            //fix click hack
            if (FixBSG.MenuValue("pref_astrophoto_key") == 1) {
                FixBSG.setMenuValue("pref_astro_time_key", "10.0");
                FixBSG.setMenuValue("pref_af_mode_back", "4");
            } else {
                FixBSG.setMenuValue("pref_astro_time_key", "1.8");
                FixBSG.setMenuValue("pref_af_mode_back", "0");
            }
        }


        // A blanked button has no text, background or click listener.
        if (FixBSG.MenuValue("pref_category_ASTRO_switch") == 0 || FixMarco.mode != 12) {
            astro.setText("");
            astro.setBackground(null);
            astro.setOnClickListener(null);

        } else {
            // The ON or OFF icon is chosen by the flag, in its plain or "_empty" variant depending
            // on the background preference.
            if (FixBSG.MenuValue("pref_astrophoto_key") == 1) {
                if (FixBSG.MenuValue("pref_category_ASTRO_switch_background") == 1)
                    astro.setBackground(Fixes.drawableFromAssets("vf-icons/button_awb_on.png"));
                else
                    astro.setBackground(Fixes.drawableFromAssets("vf-icons/button_awb_on_empty.png"));
                astro.setText("Astro\nOn");
                FixMarco.astroIsOn = true;
            } else {
                if (FixBSG.MenuValue("pref_category_ASTRO_switch_background") == 1)
                    astro.setBackground(Fixes.drawableFromAssets("vf-icons/button_awb_off.png"));
                else
                    astro.setBackground(Fixes.drawableFromAssets("vf-icons/button_awb_off_empty.png"));
                astro.setText("Astro\nOff");
                FixMarco.astroIsOn = false;
            }

            //state - átlátszó háttér a szöveg alatt
            if (FixBSG.MenuValue("pref_category_ASTRO_switch_background_color") == 0)
                if (FixBSG.MenuValue("pref_category_ASTRO_switch_background") == 1)
                    astro.setBackground(Fixes.drawableFromAssets("vf-icons/button_empty.png"));
                else
                    astro.setBackground(Fixes.drawableFromAssets("vf-icons/button_empty_empty.png"));

            //fix hack
            if (FixBSG.MenuValue("pref_category_ASTRO_switch_background") == 0 && FixBSG.MenuValue("pref_category_ASTRO_switch_background_color") == 0) {
                astro.setBackground(null);
            }

        }
    }
}
