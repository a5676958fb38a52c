/*
 * Provides a two-state pixel-binning toggle whose state is kept in pref_pixel_binning_key and
 * mirrored in static SelState. init loads the state, draws the matching icon and attaches both
 * listeners. A tap fires the checked-change listener first, because CompoundButton.performClick
 * toggles before dispatching the click. That listener advances the state, saves it, rewrites the
 * picture-size and blacklist preferences and redraws. The click listener then restarts the
 * activity through onRestart unless processing is running. The static helpers Forty8Strip and
 * GcamRaw halve 8000 and 6000 pixel dimensions whenever the stored state is nonzero.
 */
package com;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.google.android.apps.camera.legacy.app.activity.main.CameraActivity;
import com.google.android.apps.camera.processing.ProcessingService;
import com.garnetor.fixes.Fixes;

import unnamed.DeviceModel;
import unnamed.PictureSize;
import unnamed.PreferenceStore;

public class ButtonPixelBinning extends ToggleButton{
    public Context appContext;
    /**
     * Set by every constructor through init; static getVisibility acts on it.
     */
    public static ButtonPixelBinning app;
    public ButtonPixelBinning(Context context) {
        super(context);
        init(context);
    }
    public ButtonPixelBinning(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    public ButtonPixelBinning(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
    public ButtonPixelBinning(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }
    /**
     * Holds 0 or 1 and doubles as the index into Icon.
     */
    public static int SelState = 0;
    public static int Enable = 0;
    public static String prefString = "pref_pixel_binning_key";
    /**
     * Two entries, so state cycles 0 → 1 → 0; index 0 is drawn for state 0 (8000x6000), index 1
     * for state 1 (4000x3000).
     */
    public static String[] Icon = "zmod_button_pixelbinning_on,zmod_button_pixelbinning_off".split(",");

    public void init(Context context){
        app = this;
        appContext = context;
        SelState = PreferenceStore.getInt(prefString);
        UpdateUi(context);
        setOnCheckedChangeListener(appChangeListner);
        setOnClickListener(appClickListener);
    }

    public OnCheckedChangeListener appChangeListner = new OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // isChecked is ignored and the state is advanced instead: from 1, (1 + 1) % 2 = 0.
            SelState = (SelState + 1) % ButtonPixelBinning.Icon.length;
            setInt(prefString, SelState);
            picturesize(ButtonPixelBinning.SelState);
            UpdateUi(getContext());
        }
    };
    public void UpdateUi(Context context){
        int Val = SelState;
        Resources resources = getResources();
        setBackgroundResource(resources.getIdentifier(
                ButtonPixelBinning.Icon[Val], "drawable", context.getPackageName()));
        invalidate();
    }

    public OnClickListener appClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            onRestart();
        }
    };
    public static void getVisibility(int visibility){
        ButtonPixelBinning but = app;
        // Visibility changes only when no aux lens is selected (mode below 1) and the device
        // qualifies; otherwise it is left as it was, and the button is then passed to
        // Fixes.fixPixelBinningButton.
        if(PreferenceStore.getInt("pref_aux_mode_key") < 1 && but.PixelBinningDevice() != 0)
            but.setVisibility(visibility);
        Fixes.fixPixelBinningButton(but);
    }
    public int PixelBinningDevice(){
        DeviceModel dv = DeviceModel.getInstance();
        // The ternary covers the whole || expression: 0 when the device is none of the five
        // families tested or when the pref_resbutton menu value is 0, else 1.
        return !dv.isAsus2019()
                && !dv.isXiaomi2019()
                && !dv.isOnePlus2018()
                && !dv.isOnePlus2019()
                && !dv.isOnePlus2020()
                || FixBSG.MenuValue("pref_resbutton") == 0 ? 0 : 1;
    }
    // Maps 48MP dimensions to their binned 12MP equivalents when binning is on
    public static int Forty8Strip(int dimension) {
        // Only exact 8000 and 6000 are halved; e.g. 8000x6000 becomes 4000x3000, while 4000 or
        // 1920 pass through unchanged.
        if (PreferenceStore.getInt("pref_pixel_binning_key") != 0) {
            if (dimension == 8000) {
                dimension = 4000;
            } else if (dimension == 6000) {
                dimension = 3000;
            }
        }
        return dimension;
    }

    public static PictureSize GcamRaw(PictureSize size) {
        // Width and height are converted independently before a new PictureSize is built.
        return PictureSize.of(Forty8Strip(size.width), Forty8Strip(size.height));
    }
    public int getInt(String fmt){
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(appContext);
        // A missing key gives 0; a non-numeric stored string throws NumberFormatException.
        return !pref.contains(fmt) ? 0 : Integer.parseInt(pref.getString(fmt, null));
    }
    public void setInt(String fmt, int value){
        PreferenceStore.setString(fmt, Integer.toString(value));
    }
    public void setremove(String fmt){
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(appContext);
        SharedPreferences.Editor edit = pref.edit();
        edit.remove(fmt);
        edit.apply();
    }
    public void setString(String fmt, String value){
        PreferenceStore.setString(fmt, value);
    }
    public void picturesize(int Value){
        // State 0 sets 8000x6000 for both cameras and empties the blacklists; any other value sets
        // 4000x3000 and lists 8000x6000 under both blacklist keys.
        if(Value == 0) {
            setString("pref_camera_picturesize_back_key", "8000x6000");
            setString("pref_camera_picturesize_front_key", "8000x6000");
            setString("blacklisted_resolutions_back", "");
            setString("blacklisted_resolutions_front", "");
        }else{
            setString("pref_camera_picturesize_back_key", "4000x3000");
            setString("pref_camera_picturesize_front_key", "4000x3000");
            setString("blacklisted_resolutions_back", "8000x6000");
            setString("blacklisted_resolutions_front", "8000x6000");
        }
    }

    public final void onRestart(){
        Context c = appContext;
        if(ProcessingService.x) {
            // Restart is not possible while processing is running
            Toast toast = Toast.makeText(c, R.string.cant_restart, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            LinearLayout toastContentView = (LinearLayout) toast.getView();
            ImageView catImageView = new ImageView(appContext);
            catImageView.setImageResource(R.drawable.zmod_button_48mp_off);
            toastContentView.addView(catImageView, 0);
            toast.show();
        }else {
            // There is no restart-preference check here: outside processing every click pauses 500
            // ms on the calling thread, then relaunches and exits.
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                throw rethrow(e);
            }
            Intent intent = new Intent(c, CameraActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            c.startActivity(intent);
            System.exit(0);
        }
    }

    // Rethrows a checked exception without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast lets the checked exception propagate as is from a method the compiler
        // treats as unchecked.
        throw (T) thrown;
    }
}
