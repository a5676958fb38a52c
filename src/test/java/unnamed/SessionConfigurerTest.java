/*
 * Builds a video capture session and hands it to SessionConfigurer through a factory whose session
 * provider returns it. The test calls a(...) with a recording surface, then checks how the
 * returned session's streams, lifetimes, state tracker and listeners were wired.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Configuring a video capture session wires streams, controller and state tracker, then clears overrides only under the flag. */
@RunWith(RobolectricTestRunner.class)
public class SessionConfigurerTest {

    /**
     * Both stream overrides are set before configuring, so the check afterwards shows whether they
     * were cleared. The flag is added to the session's own flag set only when clearOverrides is
     * true.
     */
    private VideoCaptureSession configure(boolean clearOverrides, Surface preview, Surface recording) {
        VideoCaptureSession session = new VideoCaptureSession(new SessionStateTracker(new EventSource()));
        session.streams.setOverrides(Maybe.of(1), Maybe.of(2));
        if (clearOverrides) {
            session.flags.enabled.add(Flags.CLEAR_STREAM_OVERRIDES);
        }
        VideoCaptureSessionProvider sessions = () -> session;
        CaptureSessionFactory factory = new CaptureSessionFactory(Runnable::run, null, new Tracer(), new LifecycleHandle(),
                null, null, null, new RecorderHolder(), null, null, new FrameBuffer(), null, sessions, new CameraConfig("0"), null);
        Tracer tracer = new Tracer();
        return (VideoCaptureSession) new SessionConfigurer(factory, new PreviewSurfaceHandle(preview), tracer.beginAsync("create")).a(recording);
    }

    @Test
    public void aConfiguredSessionIsWiredAndClearsOverridesOnlyWhenFlagged() {
        // Two surfaces on separate textures let assertSame tell the preview stream from the
        // recording stream.
        Surface preview = new Surface(new SurfaceTexture(1));
        Surface recording = new Surface(new SurfaceTexture(2));
        VideoCaptureSession session = configure(false, preview, recording);
        assertEquals(1, session.state);
        assertTrue(session.streams.committed);
        assertSame(session.config, session.streams.config);
        assertSame(preview, session.streams.previewSurface);
        assertSame(recording, session.streams.recordSurface);
        assertTrue(session.lifetimes.scope(LifetimeScope.CAPTURE_SESSION).get(0) instanceof SessionController);
        assertSame(session, session.stateTracker.session);
        assertTrue(session.listeners.contains(session) && session.listeners.contains(session.stateListener));
        // The first override, 1, survives when the flag is off. With the flag on, the same setup
        // leaves no bitrate override at all.
        assertEquals(1, session.streams.bitrateOverride.orNull());

        assertNull(configure(true, preview, recording).streams.bitrateOverride.orNull());
    }
}
