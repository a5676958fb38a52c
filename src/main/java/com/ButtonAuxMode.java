/*
 * Shows up to six lens-selection buttons and switches the camera lens when one is tapped. On every
 * layout pass, init finds each slot's view by a resource name built in getIcons. It gives each
 * view an on or off drawable from the icon preferences and a visibility from the enable
 * preferences, then attaches click listeners. A click matches the clicked view id to a slot and
 * reads that slot's lens number. It writes that number to the aux mode and back-camera keys, and
 * on some models to a front key, then saves the view id and calls onRestart. State lives in the
 * preference stores and in the static app reference.
 */
package com;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Camera;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.apps.camera.legacy.app.activity.main.CameraActivity;
import com.google.android.apps.camera.processing.ProcessingService;

import java.util.ArrayList;
import java.util.List;

import unnamed.DeviceModel;
import unnamed.PreferenceStore;

public class ButtonAuxMode extends RelativeLayout {
    /**
     * Refilled by init and by each click with slots 0–5 in order; slots 0 and 1 resolve to the
     * same view, so that view appears twice.
     */
    public List<Button> buttons;
    /**
     * Set by every constructor, so it holds the most recently built instance; static getVisibility
     * acts on it.
     */
    public static ButtonAuxMode app;
    public static int IsCameraID = 0;

    public ButtonAuxMode(Context context) {
        super(context);
        IsCameraID = 0;
        app = this;
        buttons = new ArrayList<>();
    }

    public ButtonAuxMode(Context context, AttributeSet attrs) {
        super(context, attrs);
        app = this;
        buttons = new ArrayList<>();
    }

    public ButtonAuxMode(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        app = this;
        buttons = new ArrayList<>();
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Rebuilding on every layout pass keeps icons and visibility in step with the current
        // preferences after each relayout.
        super.onLayout(changed, l, t, r, b);
        init();
    }

    public static void getVisibility(int visibility){
        // The argument is applied only when the first slot is enabled and more than three cameras
        // are reported; otherwise the bar is forced to GONE.
        if(PreferenceStore.getInt("pref_aux_enable_id1_key") != 0
                && Camera.getNumberOfCameras() > 3)
            app.setVisibility(visibility);
        else
            app.setVisibility(View.GONE);
    }
    public static String switchToPicturesize(){
        String fmt;
        // Modes 1 and 2 both map to the aux1 key, 3–5 to the aux2–aux4 keys, and 0 or any other
        // value to the plain back key.
        switch (PreferenceStore.getInt("pref_aux_mode_key")){
            case 1: fmt = "pref_camera_picturesize_back_aux1_key"; break;
            case 2: fmt = "pref_camera_picturesize_back_aux1_key"; break;
            case 3: fmt = "pref_camera_picturesize_back_aux2_key"; break;
            case 4: fmt = "pref_camera_picturesize_back_aux3_key"; break;
            case 5: fmt = "pref_camera_picturesize_back_aux4_key"; break;
            default: fmt = "pref_camera_picturesize_back_key"; break;
        }
        return fmt;
    }
    public int Intget(String key){
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getContext());
        // An absent key yields 0; a present value is parsed, so a non-numeric string throws
        // NumberFormatException.
        int i = pref.contains(key) ? 1 : 0;
        return i != 0 ? Integer.parseInt(pref.getString(key, null)) : i;
    }
    public void Intset(int value, String fmt){
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor edit = pref.edit();
        // Stored as a string, the form Intget parses back; apply() commits asynchronously.
        edit.putString(fmt, Integer.toString(value));
        edit.apply();
    }
    public void init() {
        int i; Button btn;
        List<Button> buts = buttons;
        buts.clear();
        // A button is drawn selected when it is the view whose id switchToID last saved under
        // pref_get_id_key.
        for(i = 0; i < 6; i++){
            btn = getButton(i);
            getBackground(i, btn);
            buts.add(btn);
        }
        // The shared main view gets its listener set twice, and the second call replaces the
        // first.
        for (Button but: buts){
            if(but != null)
                but.setOnClickListener(new View.OnClickListener() {
                       @Override
                       public void onClick(View v) {
                           int i = 0;
                           Button btn;
                           List<Button> buts = buttons;
                           // While processing runs, icons are left as they are and onRestart only
                           // shows a notice; otherwise the list is rebuilt with the clicked view
                           // drawn as selected.
                           if(!ProcessingService.x){
                               buts.clear();
                               for( ; i < 6; i++){
                                   btn = getButton(i);
                                   getBackground(i, btn, v);
                                   buts.add(btn);
                               }
                           }
                           for (Button but: buts){
                               if(but != null){
                                   int id = but.getId();
                                   int key = v.getId();
                                   if(id == key) {
                                       switchToID(key, but);
                                       onRestart();
                                       // Stopping at the first match keeps the main view, listed
                                       // twice, from switching and restarting twice.
                                       break;
                                   }
                               }
                           }
                       }
                   });
        }
    }
    public void getBackground(int id, Button btn, View v){
        // Here the selected state comes from identity with the clicked view, not from the saved id
        // that the two-argument overload reads.
        btn.setBackgroundResource(getIconByID(id, v == btn));
        btn.setVisibility(getVisibilityById(id));
    }
    public void getBackground(int id, Button btn){
        btn.setBackgroundResource(getIconByID(id, (Button)findViewById(PreferenceStore.getInt("pref_get_id_key")) == btn));
        btn.setVisibility(getVisibilityById(id));
    }
    public Button getButton(int ids){
        // The view id comes from the name getIcons gives the slot number, e.g. slot 2 looks up
        // zmod_button_aux_tele.
        return findViewById(getButtonByID(ids));
    }
    public int getButtonByID(int id){
        return getResources().getIdentifier(getIcons(id), "id", getContext().getPackageName());
    }
    public int getIconByID(int id, boolean selected){
        // Example: if pref_aux_icon_id2_key holds 3, slot 2 gets zmod_button_aux_wide, or
        // zmod_button_aux_wide_off when not selected.
        String name = getName(id);
        if(!selected)
            name += "_off";
        return getResources().getIdentifier(name,
                "drawable", getContext().getPackageName());
    }
    public String getIcons(int id){
        String btn;
        // Numbers 0, 1 and any unknown value all give main; the prefixed name serves both as a
        // view id and as a drawable name.
        switch (id){
            case 0:btn ="main"; break;
            case 1:btn ="main"; break;
            case 2:btn ="tele"; break;
            case 3:btn ="wide"; break;
            case 4:btn ="macro"; break;
            case 5:btn ="tele2"; break;
            case 6:btn ="tele_sam"; break;
            case 7:btn ="main_sam"; break;
            case 8:btn ="wide_sam"; break;
            case 9:btn ="portrait"; break;
            case 10:btn ="mountain"; break;
            default:btn ="main"; break;
        }
        return "zmod_button_aux_"+btn;
    }
    public String getName(int id){
        String ids;
        // The slot's preference picks which icon number to show, so a view's drawable can differ
        // from its own name; slot 0 and unknown slots share the id1 key.
        switch (id){
            case 0:ids = "pref_aux_icon_id1_key"; break;
            case 1:ids = "pref_aux_icon_id1_key"; break;
            case 2:ids = "pref_aux_icon_id2_key"; break;
            case 3:ids = "pref_aux_icon_id3_key"; break;
            case 4:ids = "pref_aux_icon_id4_key"; break;
            case 5:ids = "pref_aux_icon_id5_key"; break;
            case 6:ids = "pref_aux_icon_id6_key"; break;
            default:ids = "pref_aux_icon_id1_key"; break;
        }
        return getIcons(PreferenceStore.getInt(ids));
    }
    public boolean isFrontWide(){
        DeviceModel dv = DeviceModel.getInstance();
        // Decides whether switchToID also writes a front-camera lens.
        return dv.isAsus2019() || dv.isSamsung2020();
    }
    public int isFivLens(){
        DeviceModel dv = DeviceModel.getInstance();
        // VISIBLE only for the three device families tested, GONE for all others.
        return !dv.isOnePlus2019() && !dv.isSamsung2020() && !dv.isXiaomi2018() ? View.GONE : View.VISIBLE;
    }
    public int isTwoLens(){
        DeviceModel dv = DeviceModel.getInstance();
        // The reverse test: GONE for its three device families, VISIBLE otherwise.
        return dv.isAsus2019() || dv.isSamsung2020() || dv.isXiaomi2018() ? View.GONE : View.VISIBLE;
    }
    public int getVisibilityById(int id){
        String ids;
        // Slot 0 shares the id1 enable key with slot 1 and unknown ids, so the shared main view is
        // hidden only when that key is 0.
        switch (id){
            case 1: ids = "pref_aux_enable_id1_key"; break;
            case 2: ids = "pref_aux_enable_id2_key"; break;
            case 3: ids = "pref_aux_enable_id3_key"; break;
            case 4: ids = "pref_aux_enable_id4_key"; break;
            case 5: ids = "pref_aux_enable_id5_key"; break;
            default:ids = "pref_aux_enable_id1_key"; break;
        }
        return PreferenceStore.getInt(ids) == 0 ? View.GONE : View.VISIBLE;
    }
    public void switchToFront(int id){
        int lens;
        // Lens 0 maps to front id 1, lenses 1–3 to front id 3, anything else to 1; e.g. lens 2
        // stores "3".
        switch (id){
            case 0: lens = 1;break;
            case 1: lens = 3;break;
            case 2: lens = 3;break;
            case 3: lens = 3;break;
            default: lens = 1;break;
        }
        Intset(lens, "pref_camera_aux_front_key");
        Log.logInt("AUX Front Cam ID is ", lens);
    }
    public void switchToID(int id, View v){
        String key;
        // Slots 0 and 2–5 are tested (slot 1 is the same view as slot 0); an id matching none
        // falls back to the id1 key.
        if((getButtonByID(0)) == id){
            key = "pref_aux_get_id1_key";
        }else if((getButtonByID(2)) == id){
            key = "pref_aux_get_id2_key";
        }else if((getButtonByID(3)) == id){
            key = "pref_aux_get_id3_key";
        }else if((getButtonByID(4)) == id){
            key = "pref_aux_get_id4_key";
        }else if((getButtonByID(5)) == id){
            key = "pref_aux_get_id5_key";
        }else{
            key = "pref_aux_get_id1_key";
        }
        // The same lens number goes to both the aux mode key and the back-camera key, so
        // switchToPicturesize and camera selection agree.
        int num = PreferenceStore.getInt(key);
        Intset(num, "pref_aux_mode_key");
        Intset(num, "pref_camera_aux_back_key");
        if(isFrontWide())
            switchToFront(num);
        // The saved view id is what the two-argument getBackground compares against when init
        // redraws.
        Intset(id, "pref_get_id_key");
    }
    public final void onRestart(){
        Context c = getContext();
        if(ProcessingService.x) {
            // Restart is not possible while processing is running
            Toast toast = Toast.makeText(c, R.string.cant_restart, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            LinearLayout toastContentView = (LinearLayout) toast.getView();
            ImageView catImageView = new ImageView(getContext());
            catImageView.setImageResource(R.drawable.zmod_button_restart_off);
            toastContentView.addView(catImageView, 0);
            toast.show();
        }else {
            // With pref_restart_key nonzero the whole process restarts; otherwise
            // CameraActivity.b_3 is called and the process keeps running.
            if(PreferenceStore.getInt("pref_restart_key") != 0){
                try {
                    // Blocks the calling thread, the UI thread when reached from onClick, for 500
                    // ms.
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    throw rethrow(e);
                }
                Intent intent = new Intent(c, CameraActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                c.startActivity(intent);
                // Ends the current process right after launching the new cleared task, so nothing
                // after this line runs.
                System.exit(0);
            }else {
                CameraActivity.b_3();
            }
        }
    }

    // Rethrows a checked exception without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original InterruptedException itself propagates,
        // while throw rethrow(e) still compiles as a throw statement.
        throw (T) thrown;
    }
}
