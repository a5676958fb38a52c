/*
 * Checks that Log writes to the SavitarLog tag, to a dump file or to a toast according to the log
 * mode preference. It also checks that ZLog.run moves old log files into a zip archive. The mode
 * takes effect at each call, so setting the preference between calls switches the output within
 * one test.
 */
package com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.hardware.camera2.CaptureResult;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipFile;

import unnamed.FrameEvent2;
import unnamed.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class LoggingTest {
    @Test
    public void logAppFollowsTheLogModeAndTheCaptureResultIsDumpedToAFile() throws Exception {
        new Log();
        Log.logInt("frames", 3);
        // With the mode preference unset, nothing is logged and the dump file is not created.
        assertTrue(ShadowLog.getLogsForTag("SavitarLog").isEmpty());
        assertFalse(new File(Log.getDirFile("/TotalCaptureResult")).exists());

        PreferenceStore.setString("pref_set_log_mode_key", "3");
        Log.logInt("frames", 3);
        assertEquals("frames : 3", ShadowLog.getLogsForTag("SavitarLog").get(0).msg);
        Log.logArray(new float[]{0.5f, 2f});
        // Each element gets its own label; the elements are joined by ", " after an opening "[ ".
        assertEquals("Index: [ logArray Index: 0.5, logArray Index: 2.0]", ShadowLog.getLogsForTag("SavitarLog").get(1).msg);

        // The host's frame result, here one key with its value.
        Log.writedumpCaptureResult(new FrameEvent2(null) {
            @Override
            public List getKeys() {
                return Collections.singletonList(CaptureResult.SENSOR_SENSITIVITY);
            }

            @Override
            @SuppressWarnings("unchecked")
            public <T> T get(CaptureResult.Key<T> key) {
                // Any key yields this int array. The dump must write it as "[ 400, 800]" after the
                // key name and a tab.
                return (T) (Object) new int[]{400, 800};
            }
        });
        assertTrue(new String(Files.readAllBytes(new File(Log.getDirFile("/TotalCaptureResult")).toPath()))
                .contains("android.sensor.sensitivity\t[ 400, 800]"));

        PreferenceStore.setString("pref_set_log_mode_key", "2");
        Log.logMSG("shown");
        // Mode "2" sends the message to a toast prefixed with the tag and "MSG: ".
        assertEquals("SavitarLog | MSG: shown", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void zLogZipsTheOldLogsAtStart() throws Exception {
        File logs = new File(Environment.getExternalStorageDirectory(), "GCam/log");
        logs.mkdirs();
        File old = new File(logs, "logcat1.txt");
        Files.write(old.toPath(), "old".getBytes());
        // The standard streams are put back whatever run does to them, so later tests still print
        // to the usual output.
        PrintStream out = System.out, err = System.err;
        try {
            ZLog.run();
        } finally {
            System.setOut(out);
            System.setErr(err);
        }

        // The old log is removed from GCam/log. The only archive in GCam/logZip holds it under its
        // bare file name.
        assertFalse(old.exists());
        File[] zips = new File(Environment.getExternalStorageDirectory(), "GCam/logZip").listFiles();
        assertEquals(1, zips.length);
        try (ZipFile zip = new ZipFile(zips[0])) {
            assertEquals("logcat1.txt", zip.entries().nextElement().getName());
        }
    }
}
