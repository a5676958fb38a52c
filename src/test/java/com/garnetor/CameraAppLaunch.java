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
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Starts the camera app under Robolectric, its host here (README: "Start"): the activity is
 * created, the start-up runs up to the package check's relaunch, which is dropped before it ends
 * the process; then it prints what the start did and saves the window to target/camera-start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraAppLaunch {
    @Test
    public void launch() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The buttons the user switched on in the settings.
        SharedPreferences.Editor settings = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit();
        for (String key : new String[] {"pref_xmlswitch_key", "pref_category_XML_switch", "pref_category_AWB_switch", "pref_category_ASTRO_switch"}) {
            settings.putString(key, "1");
        }
        settings.commit();
        // The host opens its photo mode (mode 1), in which the buttons show.
        FixMarco.mode = 1;
        Activity activity = Robolectric.buildActivity(CameraActivity.class).setup().get();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // The relaunch comes 50 ms after it is posted: the looper runs in 10 ms steps until it shows.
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
        System.out.println("package check: relaunch posted (dropped here, it would end the process)");
        relaunch.getTarget().removeCallbacks(relaunch.getCallback());
        looper.idleFor(Duration.ofMillis(700));

        File root = Environment.getExternalStorageDirectory();
        for (String path : new String[] {MarcosStrings.xmlPath, "DCIM/Camera/tmp"}) {
            String[] names = new File(root, path).list();
            System.out.println(path + ": " + (names == null ? "missing" : String.join(" ", names)));
        }
        System.out.println("popup: " + (ShadowAlertDialog.getLatestAlertDialog() == null ? "none" : "shown"));
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        print(FixMarco.parentView, "");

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
