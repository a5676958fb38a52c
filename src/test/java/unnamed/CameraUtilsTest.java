/*
 * Checks that a debug line, once logging is switched on, shows up in the log as one batch: a
 * message starting with "BGN ", then Base64 of zlib-deflated UTF-8 lines, then "  END".
 */
package unnamed;

import static org.junit.Assert.assertTrue;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.InflaterOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CameraUtilsTest {

    @Test(timeout = 20000)
    public void debugLinesReachTheLogAsADeflatedBatch() throws Exception {
        // Every lookup on the shared static logger answers true; the finally block puts null back
        // so later tests start without it.
        LoggerHolder.logger = key -> Maybe.of(Boolean.TRUE);
        try {
            CameraUtils.logDebug("Cam", () -> "hi");
            String batch = null;
            // The batch is written on the deflate thread 500 ms later.
            while (batch == null) {
                // Polls every 100 ms; the test timeout of 20 s ends the loop if no batch ever
                // appears.
                Thread.sleep(100);
                for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
                    if (item.msg.startsWith("BGN ")) {
                        batch = item.msg;
                    }
                }
            }
            ByteArrayOutputStream lines = new ByteArrayOutputStream();
            try (InflaterOutputStream inflater = new InflaterOutputStream(lines)) {
                // Index 4 skips the four-character "BGN " prefix.
                inflater.write(Base64.decode(batch.substring(4, batch.indexOf("  END")), Base64.DEFAULT));
            }
            assertTrue(lines.toString(StandardCharsets.UTF_8.name()).endsWith(" D Cam: hi\n"));
        } finally {
            LoggerHolder.logger = null;
        }
    }
}
