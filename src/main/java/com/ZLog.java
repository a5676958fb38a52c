/*
 * Redirects logging to files under external storage as soon as the class is initialized. Older
 * .txt logs are first zipped into a sibling folder and deleted. Then logcat output, System.out and
 * System.err each go to a new timestamped file. run has an empty body, so calling it just forces
 * class initialization, which runs the static block once per class loader.
 */
package com;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.PrintStream;

public class ZLog {

    static {
        ZLog.StartLogging();
    }

    public static void run() {

    }

    // Zips old .txt logs, then sends logcat, stdout and stderr to new files.
    private static void StartLogging() {
        File file = new File(Environment.getExternalStorageDirectory() + "/GCam/");
        File logDirectory = new File(file + "/log");
        File logfile;
        // A missing log directory is only created, while an existing one has its .txt files
        // archived first.
        if (!logDirectory.exists())
            logDirectory.mkdirs();
        else {
            logfile = logDirectory;
            File[] fileList = logfile.listFiles(new FilenameFilter() {
                @ Override
                public boolean accept(File dir, String name) {
                    return name.endsWith(".txt");
                }
            });
            File zippedOldLogsFolder = new File(file + "/logZip");
            if (!zippedOldLogsFolder.exists())
                zippedOldLogsFolder.mkdirs();
            // listFiles returns null on an I/O error. A non-null but empty list still creates a
            // Zipper.
            if (fileList != null) {
                Zipper myZipper = new Zipper(zippedOldLogsFolder.getAbsolutePath() + "/OldLogsZippedAt" + System.currentTimeMillis() + ".zip");
                for (File oldLogFile : fileList) {
                    myZipper.addZipFile(oldLogFile);
                    // Each file is deleted right after it is added to the archive.
                    oldLogFile.delete();
                }
                myZipper.closeZip();
            }
        }
        logfile = logDirectory;
        // Each name takes its own currentTimeMillis reading, so the three files may carry
        // different numbers.
        File output = new File(logfile, "logcatSTDOUT" + System.currentTimeMillis() + ".txt");
        File err = new File(logfile, "logcatSTDERR" + System.currentTimeMillis() + ".txt");
        File logcat = new File(logfile, "logcat" + System.currentTimeMillis() + ".txt");
        try {
            String cmd = "logcat -c";
            // exec starts each command as a separate process and returns without waiting for it to
            // finish.
            Runtime.getRuntime().exec(cmd);
            cmd = "logcat -f " + logcat;
            Runtime.getRuntime().exec(cmd);
            FileOutputStream fosOut = new FileOutputStream(output);
            FileOutputStream fosErr = new FileOutputStream(err);
            PrintStream stdout = new PrintStream(fosOut);
            PrintStream stderr = new PrintStream(fosErr);
            // From here on, System.out and System.err in this process write to the two new files.
            System.setOut(stdout);
            System.setErr(stderr);
            return;
        } catch (IOException exception) {
            // If opening a file fails before setErr runs, this trace goes to the previous
            // System.err.
            exception.printStackTrace();
        }
    }
}
