/*
 * Holds the camera activity and related objects in static fields that other classes read and
 * write. The constructor resets flags and prepares storage at once, then defers the rest of setup
 * to the main thread. The deferred step retries every second until shared preferences exist, then
 * fills in context, assets, root view and display data, and runs the setup steps in Fixes. toaster
 * and setLocale depend on staticContext being set by that deferred step.
 */
package com.garnetor;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Toast;

import com.FixBSG;
import com.google.android.apps.camera.bottombar.RoundedThumbnailView;
import com.google.android.apps.camera.legacy.app.activity.main.CameraActivity;
import com.garnetor.astroButton.AstroButton;
import com.garnetor.awbButton.AwbButton;
import com.garnetor.fixes.Checker;
import com.garnetor.fixes.Fixes;
import com.garnetor.strings.MarcosStrings;
import com.garnetor.xmlAndPersistent.XmlAndPersistent;
import com.garnetor.xmlButton.XmlButton;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

public class FixMarco {
    public static boolean isFrontEnabled;
    /**
     * Root content view, set only once the deferred setup succeeds.
     */
    public static ViewGroup parentView;
    public static CameraActivity cameraActivity;
    public static RoundedThumbnailView thumbnail;
    public static AssetManager assets;
    public static AwbButton awbButton;
    public static AstroButton astroButton;
    public static XmlButton xmlButton;
    /**
     * Application context set by the deferred setup; toaster() and setLocale() dereference it.
     */
    public static Context staticContext;
    public static Context staticSettingsContext;
    public static boolean xmlDownloadFinished;
    public static boolean fastAndQuick;
    public static float[] fArr;
    public static float[] fArr2;
    public static boolean awbIsOn;
    public static boolean astroIsOn;
    public static boolean thumbnailing;
    public static int orientation;
    /**
     * Shared counter included in the debug toast built by awb().
     */
    public static int i;
    public static int screenx;
    public static int screeny;
    /**
     * JPEG quality derived from the compression preference in the constructor.
     */
    public static int jpgQuality;
    public static int mode;
    public static long lastLocalModified;
    public static long lastOnlineModified;

    public FixMarco(final CameraActivity c) {
        // Clears the cache before anything else is set up.
        Fixes.deleteCache(c);
        // Creates the XML folder under external storage, parents included; the boolean result is
        // ignored, so a failure here does not stop the constructor.
        new File(Environment.getExternalStorageDirectory().getPath(), MarcosStrings.xmlPath).mkdirs();
        lastLocalModified = Fixes.getLastMod();
        staticSettingsContext = null;
        xmlDownloadFinished = false;
        Fixes.fix12mp();
        Fixes.running = false;
        thumbnailing = false;
        fastAndQuick = false;
        cameraActivity = c;
        // A compression value of 0 means unset and gives 95; any other value is used as is, so 80
        // gives 80.
        jpgQuality = FixBSG.MenuValue("pref_compression_key") == 0 ? 95 : FixBSG.MenuValue("pref_compression_key");
        // Both handlers post to the main looper: h2 schedules the first attempt, h schedules the
        // one-second retries of the same Runnable.
        final Handler h = new Handler(Looper.getMainLooper());
        final Handler h2 = new Handler(Looper.getMainLooper());
        // First attempt runs 100 ms after construction, on the main thread.
        h2.postDelayed(new Runnable() {
            @Override
            public void run() {

                // When force-raw is 1, drops a .raw_sensor marker file in the XML folder;
                // createNewFile leaves an existing file as it is, and an IOException is only
                // printed.
                if (1 == FixBSG.MenuValue("pref_force_rawsensor_key")) {
                    try {
                        new File(Environment.getExternalStorageDirectory().getPath(), MarcosStrings.xmlPath + "/.raw_sensor").createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (Fixes.existsSharedPreferences(c)) {
                    Fixes.screensize();
                    // Rotation is read here, during setup, not each time it is used.
                    orientation = c.getWindowManager().getDefaultDisplay().getRotation();
                    staticContext = c.getApplicationContext();
                    assets = c.getAssets();
                    parentView = (ViewGroup) c.getWindow().getDecorView().findViewById(android.R.id.content);
                    XmlAndPersistent.xmls();
                    // muh() runs only when packagenameCrypt() returns a non-empty string.
                    if (!Fixes.packagenameCrypt().equals("")) Fixes.muh();
                    new Checker(c.getApplicationContext());
                    Fixes.resetButtons();
                    Fixes.cleartmp();
                    // fix12mp() runs a second time, now after preferences exist; the constructor
                    // called it before.
                    Fixes.fix12mp();
                    Fixes.fixZeroXmls();
                    setLocale();
                    // Config is switched on each time the deferred setup succeeds.
                    FixBSG.setMenuValue("pref_enable_config_key", "1");
                    // The XML files are counted only when checkPermission() is true, because &&
                    // stops at the first false operand.
                    if (Fixes.checkPermission() && Fixes.xmlFiles().length < 1) {


                        String toast = "NO XML FILES!";
                        toast = toast + "\n";
                        toast = toast + "Go to Settings -> XML Menu -> Update";
                        FixMarco.toaster(toast);
                    }
                } else {
                    // Deletes the reset file and the first-start marker under external storage on
                    // every attempt that finds no preferences yet.
                    new File(Environment.getExternalStorageDirectory().getPath(), MarcosStrings.resetFile).delete();
                    new File(Environment.getExternalStorageDirectory().getPath(), "GCam/Configs7/Miniqueta/.firststart").delete();
                    // Shared preferences are not ready yet; try again in a second
                    h.postDelayed(this, 1000);
                }


            }
        }, 50 + 50);
    }

    /**
     * Applies a Locale built from a fixed tag to the application resources through
     * updateConfiguration; runs during deferred setup, once staticContext is set.
     */
    private static void setLocale() {
        Configuration conf = staticContext.getResources().getConfiguration();
        Locale loc = new Locale("");
        conf.setLocale(loc);
        staticContext.getResources().updateConfiguration(conf, staticContext.getResources().getDisplayMetrics());
    }

    /**
     * Posts the toast to the main looper with a 1 ms delay, so callers on any thread can use it;
     * staticContext must already be set when the post runs.
     */
    public static void toaster(final String s) {
        Handler h = new Handler(Looper.getMainLooper());
        h.postDelayed(new Runnable() {
            @Override
            public void run() {


                Toast.makeText(staticContext, s, Toast.LENGTH_SHORT).show();
            }
        }, 1);
    }

    public static void test() {
        FixBSG.MenuValueBoolean("test");
    }

    /**
     * In mode 12 this creates a hidden test marker; otherwise it shows a toast. Both paths then
     * ask Fixes to switch to the front camera with a new Intent.
     */
    public static void test2() {
        if (mode == 12) {
            writeTestFile(0);


        } else {
            FixMarco.toaster("");
        }
        Fixes.switchToFront(new Intent());
    }

    public static void test3() {

        Fixes.renameString("");
        FixMarco.toaster("");
    }

    /**
     * Picks the first free numbered name, so for s = 0 it tries DCIM/Camera/.0.0-1, then .0.0-2,
     * and so on, then creates that file; an IOException is only printed.
     */
    public static void writeTestFile(float s) {
        int i = 1;
        File f = new File(Environment.getExternalStorageDirectory().getPath(), "DCIM/Camera/." + s + "-" + i);
        while (f.exists()) {
            i++;
            f = new File(Environment.getExternalStorageDirectory().getPath(), "DCIM/Camera/." + s + "-" + i);
        }
        try {
            f.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static void awb() {
        Fixes.setAwbs();
        // Concatenating the float arrays adds their identity strings to the text, not their
        // contents.
        FixMarco.toaster("" + i + fArr + fArr2);
        FixMarco.toaster("test" + ".jpg");
    }

    /**
     * Library name comes from pref_lib: 0 or less gives gcastartup, and 3 gives gcastartup3. With
     * the patcher preference at 0 that library loads directly; otherwise the copyLib result
     * decides whether x is loaded instead.
     */
    private static void loadLibX(String x) {
        int i = FixBSG.MenuValue("pref_lib");
        String s = "gcastartup";
        if (i > 0) {
            s = "gcastartup" + i;
        }
        String filename = "lib" + s + "";
        if (FixBSG.MenuValue("pref_enable_patcher_key") == 0) {
            System.loadLibrary(s);
        } else if (!copyLib(filename)) {
            System.loadLibrary(x);
        }
    }

    /**
     * Always returns true after calling fixPixelBinningButton(null), whatever the file name.
     */
    private static boolean copyLib(String filename) {
        Fixes.fixPixelBinningButton(null);
        return true;
    }

    /**
     * The local variable hides the static isFrontEnabled, so this sets only the intent extra, from
     * pref_startselfie being 1, and leaves the field unchanged.
     */
    public static void x(Intent intent) {
        boolean isFrontEnabled = FixBSG.MenuValue("pref_startselfie") == 1;
        intent.putExtra("android.intent.extra.USE_FRONT_CAMERA", isFrontEnabled);
    }
}
