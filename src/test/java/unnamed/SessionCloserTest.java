/*
 * Runs SessionCloser against a factory built with a recording session and against one built with
 * none, then checks the session's flags and what the factory's sessionCompleter yields.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.ExecutionException;

/** Closing a capture session stops the recording session's streams and completes the session future. */
@RunWith(RobolectricTestRunner.class)
public class SessionCloserTest {

    /**
     * Every collaborator but the recording session is null or a bare instance. sessionCompleter is
     * replaced with oxz.f() so the test can read its outcome through get().
     */
    private static CaptureSessionFactory factory(RecordingSession recorder) {
        CaptureSessionFactory factory = new CaptureSessionFactory(Runnable::run, null, new Tracer(), new LifecycleHandle(),
                recorder, null, null, new RecorderHolder(), null, null, new FrameBuffer(), null, null, null, null);
        factory.sessionCompleter = oxz.f();
        return factory;
    }

    @Test
    public void closingStopsTheStreamsOrFailsTheCompleterWhenThereIsNoRecorder() throws Exception {
        RecordingSession recorder = new RecordingSession(Runnable::run, null);
        recorder.setActive(true);
        CaptureSessionFactory factory = factory(recorder);
        new SessionCloser(factory).run();
        assertFalse(recorder.active || recorder.controller.active);
        assertTrue(recorder.controller.stopped && recorder.surfaces.released);
        assertEquals(Boolean.TRUE, factory.sessionCompleter.get());

        CaptureSessionFactory withoutRecorder = factory(null);
        new SessionCloser(withoutRecorder).run();
        // Without a recording session, run() still returns normally; the NullPointerException
        // reaches the caller only as the cause of the ExecutionException that get() throws.
        try {
            withoutRecorder.sessionCompleter.get();
            throw new AssertionError();
        } catch (ExecutionException expected) {
            assertTrue(expected.getCause() instanceof NullPointerException);
        }
    }
}
