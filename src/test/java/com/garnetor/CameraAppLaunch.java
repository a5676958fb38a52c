package com.garnetor;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import com.FixBSG;
import com.garnetor.mjl73.R;
import com.garnetor.strings.MarcosStrings;
import com.google.android.apps.camera.legacy.app.activity.main.CameraActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Starts the camera app under Robolectric, its host here (README: "Start"), on a phone-sized
 * screen: the activity is created and the main looper runs the start-up up to the moment the
 * package check's relaunch is due, which ends the process. The relaunch is neither run nor
 * removed: the launch prints what the start did by then, saves the window to
 * target/camera-start.png and ends there.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
public class CameraAppLaunch {
    @Test
    public void launch() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The buttons the user switched on in the settings: the XML, AWB and Astro buttons and the
        // five lenses of the aux row, each with its own icon, the main lens in use.
        SharedPreferences.Editor settings = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit();
        for (String key : new String[] {"pref_xmlswitch_key", "pref_category_XML_switch", "pref_category_AWB_switch", "pref_category_ASTRO_switch"}) {
            settings.putString(key, "1");
        }
        for (int slot = 1; slot <= 5; slot++) {
            settings.putString("pref_aux_enable_id" + slot + "_key", "1").putString("pref_aux_icon_id" + slot + "_key", "" + slot);
        }
        settings.putString("pref_get_id_key", "" + R.id.zmod_button_aux_main).commit();
        // The host opens its photo mode (mode 1), in which the buttons show.
        FixMarco.mode = 1;
        Activity activity = Robolectric.buildActivity(CameraActivity.class).setup().get();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // The looper runs in 10 ms steps until the package check has posted its relaunch.
        Message relaunch = null;
        for (int t = 0; t < 2000 && relaunch == null; t += 10) {
            looper.idleFor(Duration.ofMillis(10));
            for (Message m = ReflectionHelpers.getField(Looper.getMainLooper().getQueue(), "mMessages"); m != null;
                    m = ReflectionHelpers.getField(m, "next")) {
                Class<?> poster = m.getCallback() == null ? null : m.getCallback().getClass();
                if (poster != null && poster.getEnclosingMethod() != null && poster.getEnclosingMethod().getName().equals("muh")) {
                    relaunch = m;
                }
            }
        }
        // Then on, up to the moment the relaunch is due; it stays in the queue and never runs here.
        long due = relaunch.getWhen();
        looper.idleFor(Duration.ofMillis(due - SystemClock.uptimeMillis() - 1));

        File root = Environment.getExternalStorageDirectory();
        for (String path : new String[] {MarcosStrings.xmlPath, "DCIM/Camera/tmp"}) {
            String[] names = new File(root, path).list();
            System.out.println(path + ": " + (names == null ? "missing" : String.join(" ", names)));
        }
        System.out.println("settings: " + MarcosStrings.starterkeys[0] + " = " + FixBSG.MenuValueString(MarcosStrings.starterkeys[0])
                + ", pref_enable_config_key = " + FixBSG.MenuValueString("pref_enable_config_key") + ", JPEG quality " + FixMarco.jpgQuality);
        System.out.println("popup: " + (ShadowAlertDialog.getLatestAlertDialog() == null ? "none" : "shown"));
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        print(FixMarco.parentView, "");
        System.out.println("package check: the relaunch it posted is due in " + (due - SystemClock.uptimeMillis())
                + " ms: it starts the activity anew and ends the process with System.exit, so the start ends here");

        View window = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, window.getWidth()), Math.max(1, window.getHeight()), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        File png = new File("target/camera-start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("window saved to " + png.getAbsolutePath());
    }

    private static void print(View view, String indent) {
        String id = view.getId() == View.NO_ID ? "" : " " + view.getResources().getResourceEntryName(view.getId());
        System.out.println("in the window: " + indent + view.getClass().getSimpleName() + id + (view.getTag() == null ? "" : " " + view.getTag()));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), indent + "  ");
        }
    }
}
