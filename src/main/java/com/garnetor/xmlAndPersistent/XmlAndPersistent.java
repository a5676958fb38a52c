/*
 * Keeps marker files and a saved-settings file in external storage so camera settings can be
 * carried across a restart. xmls runs at startup: it creates folders and .nomedia files, then
 * either handles a first run or schedules an update check, then restores settings. writesettings
 * writes the current menu values line by line into .persist and creates a .load marker. On the
 * next xmls call, readsettings reads those lines back in the same key order and deletes both
 * files. Any change to the key lists must keep writing and reading in the same order.
 */
package com.garnetor.xmlAndPersistent;

import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.FixBSG;
import com.google.android.apps.camera.legacy.app.settings.CameraSettingsActivity;
import com.garnetor.FixMarco;
import com.garnetor.fixes.Fixes;
import com.garnetor.popUp.PopUp;
import com.garnetor.strings.MarcosStrings;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;

public class XmlAndPersistent {
    /**
     * The hdrplus option key is set last, after readsettings, so it ends at 1 whatever was
     * restored.
     */
    public static void xmls() {
        createNewFiles();
        resetXmls();
        readsettings();
        FixBSG.setMenuValue("pref_camera_hdrplus_option_available_key", String.valueOf(1));
    }

    /**
     * mkdirs also creates missing parents. The .nomedia files are created empty, and createNewFile
     * leaves existing ones untouched.
     */
    private static void createNewFiles() {
        File n = new File(Environment.getExternalStorageDirectory().getPath(), "DCIM/Camera/tmp");
        (n).mkdirs();
        File s = new File(Environment.getExternalStorageDirectory().getPath(), MarcosStrings.xmlPath);
        (s).mkdirs();
        try {
            n = new File(Environment.getExternalStorageDirectory().getPath(), "DCIM/Camera/tmp/.nomedia");
            n.createNewFile();
            n = new File(Environment.getExternalStorageDirectory().getPath(), MarcosStrings.xmlPath + "/.nomedia");
            n.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The reset file marks that a first run already happened. If it is missing, it is created, the
     * loaded-XML marker and two .nomedia paths are deleted, and the first-start popup is shown. If
     * it exists, downloaded files are removed and the update check runs 500 ms later on the main
     * thread.
     */
    private static void resetXmls() {
        File n;
        n = new File(Environment.getExternalStorageDirectory().getPath(), MarcosStrings.resetFile);
        if (!(n).exists()) {
            try {
                n.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            n = new File(Environment.getExternalStorageDirectory().getPath(), MarcosStrings.xmlPath + "/.loadedxml");
            n.delete();
            n = new File(Environment.getExternalStorageDirectory().getPath(), "DCIM/Camera.nomedia");
            n.delete();
            n = new File(Environment.getExternalStorageDirectory().getPath(), MarcosStrings.xmlPath + ".nomedia");
            n.delete();
            PopUp.firstStart();
        } else {
            Handler h1 = new Handler(Looper.getMainLooper());
            h1.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Fixes.removeDownlodedXmls("mini-");
                    Fixes.checkXMLupdate();
                }
            }, 500);
        }
    }

    /**
     * The body runs only while the fixed .firststart marker is absent; creating it first means
     * later calls do nothing.
     */
    public static void goToSettings() {
        File n = new File(Environment.getExternalStorageDirectory().getPath(), "GCam/Configs7/Miniqueta/.firststart");
        if (!(n).exists()) {
            try {
                n.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            Fixes.restart();
            // There is no context parameter, so the shared static context starts the settings
            // activity.
            Intent goToSets = new Intent(FixMarco.staticContext, CameraSettingsActivity.class);
            goToSets.addFlags(301989888);
            FixMarco.staticContext.startActivity(goToSets);
            FixBSG.setMenuValue("pref_camera_hdrplus_option_available_key", String.valueOf(1));
            Fixes.mp12();
        }
    }

    /**
     * Deletes only if the file exists; name is relative to xmlPath.
     */
    public static void deleteXML(String name) {
        File n = new File(Environment.getExternalStorageDirectory().getPath(), MarcosStrings.xmlPath + "/" + name);
        if (n.exists()) {
            n.delete();
        }
    }

    /**
     * Returns true on every path, because IO errors are printed and swallowed. It clears the
     * raw-sensor and AWB markers, creates .load, and creates one marker per camera named after its
     * current AWB value; for example, a back AWB value of 3 creates .awb3.
     */
    public static boolean writesettings(String name) {
        File n;
        n = new File(Environment.getExternalStorageDirectory().getPath(), MarcosStrings.xmlPath + "/.raw_sensor");
        n.delete();
        // Removing markers 0 to 24 ensures that only the marker for the current value remains
        // after the creates below.
        for (int x = 0; x < 25; x++) {
            n = new File(Environment.getExternalStorageDirectory().getPath(), MarcosStrings.xmlPath + "/.awb" + x);
            n.delete();
        }
        for (int x = 0; x < 25; x++) {
            n = new File(Environment.getExternalStorageDirectory().getPath(), MarcosStrings.xmlPath + "/.fawb" + x);
            n.delete();
        }
        try {
            n = new File(Environment.getExternalStorageDirectory().getPath(), MarcosStrings.xmlPath + "/.load");
            n.createNewFile();

            n = new File(Environment.getExternalStorageDirectory().getPath(), MarcosStrings.xmlPath + "/.awb" + FixBSG.MenuValue("pref_awb_back_key"));
            n.createNewFile();
            n = new File(Environment.getExternalStorageDirectory().getPath(), MarcosStrings.xmlPath + "/.fawb" + FixBSG.MenuValue("pref_awb_front_key"));
            n.createNewFile();
            n = new File(Environment.getExternalStorageDirectory().getPath(), MarcosStrings.xmlPath + "/.persist");
            FileOutputStream fos = new FileOutputStream(n);
            PrintWriter pw = new PrintWriter(fos);
            // Writes one line per key, in exactly the order readsettings reads them back.
            // Persistent keys listed in menustrings are saved as strings, and the others as
            // numbers.
            for (String key : MarcosStrings.starterkeys) pw.println(FixBSG.MenuValue(key));
            for (String key : MarcosStrings.advancedkeys) pw.println(FixBSG.MenuValue(key));
            for (String key : MarcosStrings.oldkeys) pw.println(FixBSG.MenuValue(key));
            for (String key : MarcosStrings.userkeys) pw.println(FixBSG.MenuValue(key));
            for (String key : MarcosStrings.persistents) {
                if (MarcosStrings.menustrings.contains(key)) pw.println(FixBSG.MenuValueString(key));
                else pw.println(FixBSG.MenuValue(key));
            }
            // The grid line exists only when this flag is 1; readsettings repeats the check after
            // restoring the other keys, so the flag must agree for the line to be read.
            if (FixBSG.MenuValue("pref_category_gridpersistent") == 1)
                pw.println(FixBSG.MenuValue("pref_camera_grid_lines_mode"));
            pw.flush();
            pw.close();
            fos.close();

            n = new File(Environment.getExternalStorageDirectory().getPath(), MarcosStrings.xmlPath + "/.loadedxml");
            fos = new FileOutputStream(n);
            pw = new PrintWriter(fos);
            // Keeps the last path segment minus its last four characters; for example,
            // "dir/My.xml" gives "My". A segment shorter than four characters throws, and the
            // catch below swallows it.
            String[] split = name.split("/", 0);
            pw.println((split[split.length - 1]).substring(0, split[split.length - 1].length() - 4));
            pw.flush();
            pw.close();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Runs only if deleting .load succeeds, so the settings are restored once per writesettings. A
     * missing line reads as null; String.valueOf turns it into the text "null", while the
     * persistent keys receive the null itself.
     */
    private static boolean readsettings() {
        InputStream fis = null;
        InputStreamReader isr;
        File n = new File(Environment.getExternalStorageDirectory().getPath(), MarcosStrings.xmlPath + "/.persist");
        File load = new File(Environment.getExternalStorageDirectory().getPath(), MarcosStrings.xmlPath + "/.load");
        if (load.delete()) {
            try {
                fis = new FileInputStream(n);
                isr = new InputStreamReader(fis);
                BufferedReader bufferedReader = new BufferedReader(isr, 1024);
                for (String key : MarcosStrings.starterkeys)
                    FixBSG.setMenuValue(key, String.valueOf(bufferedReader.readLine()));
                for (String key : MarcosStrings.advancedkeys)
                    FixBSG.setMenuValue(key, String.valueOf(bufferedReader.readLine()));
                for (String key : MarcosStrings.oldkeys)
                    FixBSG.setMenuValue(key, String.valueOf(bufferedReader.readLine()));
                for (String key : MarcosStrings.userkeys)
                    FixBSG.setMenuValue(key, String.valueOf(bufferedReader.readLine()));
                for (String key : MarcosStrings.persistents)
                    FixBSG.setMenuValue(key, (bufferedReader.readLine()));
                if (FixBSG.MenuValue("pref_category_gridpersistent") == 1)
                    FixBSG.setMenuValue("pref_camera_grid_lines_mode", String.valueOf(bufferedReader.readLine()));
                // A compression value of 0 is taken as unset and gives quality 95; any other value
                // is used as is, so 90 stays 90.
                FixMarco.jpgQuality = FixBSG.MenuValue("pref_compression_key") == 0 ? 95 : FixBSG.MenuValue("pref_compression_key");
                isr.close();
                fis.close();
                bufferedReader.close();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // .persist is deleted whether reading succeeded or not, so a failed restore is not
                // retried.
                n.delete();
            }
        }
        return true;
    }

}
