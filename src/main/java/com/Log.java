/*
 * Static logging helpers for this class: messages go through a stored mode preference that routes
 * them to a centered toast, to logcat, or nowhere, while the rect loggers write straight to
 * logcat. Camera capture results and characteristics are turned into tab-separated key and value
 * text, with array values expanded recursively. Dumps are written as .txt files in a log directory
 * under external storage. TAG is set only by the constructor, so messages carry a null tag until a
 * Log has been constructed.
 */
package com;

import android.app.AppGlobals;
import android.app.Application;
import android.content.Context;
import android.graphics.Rect;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureResult;
import android.icu.text.SimpleDateFormat;
import android.os.Build;
import android.os.Environment;
import android.view.Gravity;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintStream;
import java.lang.reflect.Array;
import java.util.List;

import unnamed.FrameEvent2;
import unnamed.PreferenceStore;

public class Log {
    public static Log instance;
    public static String TAG;

    /**
     * Stores itself as the shared instance and sets the tag that every mode-routed message uses.
     */
    public Log() {
        instance = this;
        TAG = "SavitarLog";
    }

    /**
     * Acts only when logcat.txt is missing. It clears the logcat buffer, starts a logcat process
     * that writes to that file, and sends System.out and System.err to their own files for the
     * rest of the process.
     */
    private static void StartLogging() {
        File outPut = new File(getDirFile("/logcatSTDOUT"));
        File errPut = new File(getDirFile("/logcatSTDERR"));
        File logcat = new File(getDirFile("/logcat"));
        if (!logcat.exists()) {
            try {
                Runtime.getRuntime().exec("logcat -c");
                Runtime.getRuntime().exec("logcat -f " + new File(getDirFile("/logcat")));
                System.setOut(new PrintStream(new FileOutputStream(outPut)));
                System.setErr(new PrintStream(new FileOutputStream(errPut)));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    public static void LogApp(String lOG) {
        String TAG = instance.TAG;
        // Log mode 2 shows a toast, mode 3 writes to logcat
        switch (PreferenceStore.getInt("pref_set_log_mode_key")) {
            case 2:
                LogShow(TAG, lOG);
                return;
            case 3:
                android.util.Log.i(TAG, lOG);
                return;
            // Mode 0, and any other unhandled value, drops the message.
            default:
                return;
        }
    }

    public static void LogAppStart() {
        LogApp("Device is : " + Build.DEVICE);
        LogApp("Manufacture is : " + Build.MANUFACTURER);
    }

    public static void LogShow(String tag, String lOG) {

        try {
            String bLINKLOG = tag + " | " + lOG;
            Application app = AppGlobals.getInitialApplication();
            Context appContext = null;
            // The toast is built from a package context created from the app's own package name.
            // Any failure here, or while showing the toast, is caught and ignored, so a message
            // can be lost without notice.
            appContext = app.createPackageContext(app.getPackageName(), Context.CONTEXT_INCLUDE_CODE);
            Toast displayLOG = Toast.makeText(appContext.getApplicationContext(), bLINKLOG, Toast.LENGTH_SHORT);
            displayLOG.setGravity(Gravity.CENTER, 0, 0);
            displayLOG.show();
        } catch (Exception e) {
        }
    }

    /**
     * For {1.5f, 2f} this logs "Index: [ logArray Index: 1.5, logArray Index: 2.0]"; an empty
     * array logs "Index: [ ]".
     */
    public static void logArray(float[] frames) {
        int len = frames.length;
        String[] resultTest = new String[len];
        for (int i = 0; i != len; i++) {
            resultTest[i] = "logArray Index: " + frames[i];
        }
        logObject(metadataValueToString(resultTest), "Index: ");
    }

    public static void writedumpCaptureResult(FrameEvent2 r) {

        // Any nonzero mode writes the dump, including modes that show no messages. Each call
        // truncates and replaces the file, so only the latest result is kept.
        if (PreferenceStore.getInt("pref_set_log_mode_key") != 0) {
            writeToFile(dumpCaptureResultToString(r), new File(getDirFile("/TotalCaptureResult")));
        }
    }

    public static void logBoolean(String s, boolean b) {
        LogApp(s + " : " + b);
    }

    public static void logBoolean(boolean b) {
        LogApp("Boolean: " + b);
    }

    public static void logFloat(float b) {
        LogApp("logFloat: " + b);
    }

    public static void logFloat(float b, String s) {
        LogApp(s + b);
    }

    public static void logInt(int b) {
        LogApp("logINT: " + b);
    }

    public static void logInt(String s, int b) {
        LogApp(s + " : " + b);
    }

    public static void logLong(long b) {
        LogApp("logLong: " + b);
    }

    public static void logMSG(String msg) {
        LogApp("MSG: " + msg);
    }

    public static void logMSG(String tag, String msg) {
        LogApp(tag + msg);
    }

    public static void logObject(Object obj) {
        LogApp("" + obj);
    }

    public static void logObject(Object obj, String msg) {
        LogApp(msg + obj);
    }

    /**
     * Writes to logcat on every call, without checking the log mode preference.
     */
    public static void logRECToptical(Rect[] o) {
        Rect firstK;
        for (Rect rect : o) {
            firstK = rect;
            android.util.Log.i("SavitarLog Optical", "RECT LEFT: " + firstK.left + "RECT Right: " + firstK.right + "RECT Top: " + firstK.top + "RECT Bottom: " + firstK.bottom);
        }
    }

    public static void logRECT(Rect[] o) {
        Rect firstK;
        for (Rect rect : o) {
            firstK = rect;
            android.util.Log.i("SavitarLog Array", "RECT LEFT: " + firstK.left + "RECT Right: " + firstK.right + "RECT Top: " + firstK.top + "RECT Bottom: " + firstK.bottom);
        }
    }

    public static String dumpCaptureResultToString(FrameEvent2 r) {
        StringBuilder sb = new StringBuilder();
        // Each key name is also sent through LogApp, so it follows the same mode routing as any
        // other message.
        for (CaptureResult.Key key : (List<CaptureResult.Key>) r.getKeys()) {
            logMSG(TAG, "key = " + key.getName());
            sb.append(key.getName()).append("\t").append(metadataValueToString(r.get(key))).append("\n");
        }
        return sb.toString();
    }

    public static String dumpChararisticsToString(CameraCharacteristics r) {
        StringBuilder sb = new StringBuilder();
        for (CameraCharacteristics.Key<?> key : r.getKeys()) {
            logMSG(TAG, "key = " + key.getName());
            sb.append(key.getName()).append("\t").append(metadataValueToString(r.get(key))).append("\n");
        }
        return sb.toString();
    }

    /**
     * Array.getLength and Array.get handle primitive arrays as well as object arrays, and nested
     * arrays recurse. For example, int[][]{{1,2},{3}} becomes "[ [ 1, 2], [ 3]]".
     */
    private static String metadataValueToString(Object obj) {
        if (obj == null) {
            return "<null>";
        }
        if (!obj.getClass().isArray()) {
            return obj.toString();
        }
        StringBuilder sb = new StringBuilder();
        sb.append("[ ");
        int len = Array.getLength(obj);
        for (int i = 0; i < len; i++) {
            sb.append(metadataValueToString(Array.get(obj, i)));
            if (i != len - 1) {
                sb.append(", ");
            }
        }
        sb.append(']');
        return sb.toString();
    }


    public static void writeToFile(String data, File file) {
        // FileOutputStream without the append flag truncates the file. Try-with-resources closes
        // the writer, which flushes it. Text uses the platform default charset.
        try (OutputStreamWriter outputStreamWriter = new OutputStreamWriter(new FileOutputStream(file))) {
            outputStreamWriter.write(data);
        } catch (IOException e) {
            // Write errors are only logged and never reach the caller.
            android.util.Log.e("Exception", "File write failed: " + e.toString());
        }
    }

    public static String getDirFile(String file) {
        // The name is appended to the directory path without a separator, so it must start with
        // "/". For example, "/logcat" gives the log directory path plus "/logcat.txt".
        return getDataDir() + file + ".txt";
    }

    public static File getDataDir() {
        // Called on every path lookup, so the directory is created on first use if it is missing.
        File dataDir = new File(Environment.getExternalStorageDirectory()+"/GCam/log");
        if (!dataDir.exists()) {
            dataDir.mkdirs();
        }
        return dataDir;
    }

    public static String getDateTimeLong() {
        Long tsLong = System.currentTimeMillis();
        // Uses the ICU SimpleDateFormat with milliseconds and a numeric zone offset, formatted in
        // the default time zone.
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").format(tsLong);
    }
}
