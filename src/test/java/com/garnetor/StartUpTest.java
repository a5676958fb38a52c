/*
 * A Robolectric test that starts the host camera activity twice against files it places on
 * emulated external storage. Before the first start it grants storage permission and seeds a
 * `.persist` file naming an XML and an empty `.load` marker. It then advances the main looper and
 * checks what startup leaves behind: JPEG quality, marker files, a dialog, restored menu values
 * and a toast. Posted work is found by walking the main looper's pending queue with reflection.
 * The second start reuses the storage the first one changed.
 */
package com.garnetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Environment;
import android.os.Looper;
import android.os.Message;
import com.FixBSG;
import com.garnetor.strings.MarcosStrings;
import com.google.android.apps.camera.legacy.app.activity.main.CameraActivity;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The modification's start (M1): the host creates its activity, which starts FixMarco. */
@RunWith(RobolectricTestRunner.class)
public class StartUpTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Posted tasks are advanced here only through explicit `idleFor` calls on this shadow.
     */
    private final ShadowLooper looper = shadowOf(Looper.getMainLooper());

    /**
     * `file("")` yields the XML folder itself, because `File` drops the trailing separator.
     */
    private static File file(String name) {
        return new File(Environment.getExternalStorageDirectory(), MarcosStrings.xmlPath + "/" + name);
    }

    /** The first message waiting on the main looper that the named method posted, or null. */
    private static Message posted(String method) {
        // `MessageQueue` has no public way to list pending messages, so its private `mMessages`
        // head and each message's `next` link are read reflectively.
        for (Message m = ReflectionHelpers.getField(Looper.getMainLooper().getQueue(), "mMessages"); m != null;
                m = ReflectionHelpers.getField(m, "next")) {
            Class<?> poster = m.getCallback() == null ? null : m.getCallback().getClass();
            // A match needs an anonymous or local `Runnable` declared inside a method of that
            // name. Lambda classes and messages without a callback report no enclosing method, so
            // they are skipped.
            if (poster != null && poster.getEnclosingMethod() != null && poster.getEnclosingMethod().getName().equals(method)) {
                return m;
            }
        }
        return null;
    }

    @Test
    public void firstStartSetsUpAndALaterStartChecksForUpdates() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        file("").mkdirs();
        Files.write(file(".persist").toPath(), "Day7.xml\n".getBytes());
        file(".load").createNewFile();
        Robolectric.buildActivity(CameraActivity.class).setup();
        // Runs every task due within the first 100 ms after `setup()`, including the checks that
        // consume `.load`.
        looper.idleFor(Duration.ofMillis(100));
        assertEquals(95, FixMarco.jpgQuality);
        assertTrue(new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/tmp/.nomedia").exists());
        assertTrue(file(".reset05").exists());
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        // The settings kept across the last XML load come back, once.
        assertEquals("Day7.xml", FixBSG.MenuValueString(MarcosStrings.starterkeys[0]));
        assertFalse(file(".load").exists());
        assertEquals(1, FixBSG.MenuValue("pref_enable_config_key"));
        // The package check posts the relaunch that ends the process: it stays in force.
        Message relaunch = posted("muh");
        assertNotNull(relaunch);
        // Dropping the relaunch before idling further keeps it from running, so the toast and XML
        // button assertions stay reachable.
        relaunch.getTarget().removeCallbacks(relaunch.getCallback());
        looper.idleFor(Duration.ofMillis(200));
        assertEquals("NO XML FILES!\nGo to Settings -> XML Menu -> Update", ShadowToast.getTextOfLatestToast());
        assertNotNull(FixMarco.xmlButton.xml.getParent());

        // A later start skips the first-start popup and schedules the update check instead.
        Robolectric.buildActivity(CameraActivity.class).setup();
        looper.idleFor(Duration.ofMillis(100));
        assertNotNull(posted("resetXmls"));
        assertNotNull(posted("muh"));
    }
}
