/*
 * Tests saveAndFinish on a session built with an inline executor. A normal save copies the input
 * stream into a file named from the session's "IMG_1" title and completes the session. A deleted
 * session reads nothing and yields an empty result, and a failing stream fails the returned
 * future.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.concurrent.ExecutionException;

@RunWith(RobolectricTestRunner.class)
public class McFlyCaptureSessionTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Runnable::run runs submitted work on the calling thread, so the returned future is already
     * done when saveAndFinish returns; "IMG_1" becomes the file's base name.
     */
    private static McFlyCaptureSession session() {
        return new McFlyCaptureSession(Runnable::run, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, "IMG_1", null, null);
    }

    private SaveRequest request() {
        SaveRequest request = new SaveRequest("image/jpeg", 1L);
        // Output goes to the per-test temporary folder with a ".jpg" suffix, which is why the
        // expected file there is IMG_1.jpg.
        request.outputFile = new OutputFile(folder.getRoot(), ".jpg");
        return request;
    }

    @Test
    public void saveAndFinishWritesTheStreamToTheSessionFileAndCompletes() throws Exception {
        McFlyCaptureSession session = session();
        SaveRequest request = request();
        byte[] jpeg = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3};

        oxj result = session.saveAndFinish(new ByteArrayInputStream(jpeg), request);

        File file = new File(folder.getRoot(), "IMG_1.jpg");
        assertSame(request, result.get());
        assertEquals(file, request.source);
        assertArrayEquals(jpeg, Files.readAllBytes(file.toPath()));
        // Five bytes were given, so the progress counter must read 5.
        assertEquals(5, session.progress.bytesWritten);
        assertTrue(session.lifecycle.completed);
    }

    @Test
    public void deletedSessionIgnoresTheSaveAndReadsNothing() throws Exception {
        McFlyCaptureSession session = session();
        session.lifecycle.deleted = true;
        ByteArrayInputStream input = new ByteArrayInputStream(new byte[] {1, 2});

        oxj result = session.saveAndFinish(input, request());

        assertFalse(((Maybe) result.get()).isPresent());
        // Both bytes are still unread, so the stream was never touched.
        assertEquals(2, input.available());
        assertFalse(session.lifecycle.completed);
        assertEquals(0, folder.getRoot().list().length);
    }

    @Test
    public void failedCopyFailsTheSaveResult() {
        IOException broken = new IOException("stream broken");
        InputStream input = new InputStream() {
            @Override
            public int read() throws IOException {
                throw broken;
            }
        };
        SaveRequest request = request();

        oxj result = session().saveAndFinish(input, request);

        // get() wraps the failure in an ExecutionException whose cause is the very IOException the
        // stream threw.
        assertSame(broken, assertThrows(ExecutionException.class, result::get).getCause());
        // The request's source stays unset when the copy fails.
        assertEquals(null, request.source);
    }
}
