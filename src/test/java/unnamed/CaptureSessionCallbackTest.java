/*
 * Checks how a RecordingController reacts when a CaptureSessionCallback is handed a created
 * session or a creation failure, and how the shutter listeners trigger capture. JUnit makes a
 * fresh controller for each test, fed a video-capture intent and a direct executor, so state set
 * in one test does not carry into another.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** U3: what the capture session's creation outcome does to the recording controller. */
@RunWith(RobolectricTestRunner.class)
public class CaptureSessionCallbackTest {

    private final Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
    private final RecordingController controller = new RecordingController(() -> intent, Runnable::run);

    @Test
    public void aCreatedSessionBecomesActiveAndACaptureIntentStartsRecordingOnce() {
        // Added before any session exists; the session is expected to pick it up once it becomes
        // active.
        Object listener = new Object();
        controller.listeners.add(listener);
        EventSource events = new EventSource();
        VideoCaptureSession session = new VideoCaptureSession(new SessionStateTracker(events));

        new CaptureSessionCallback(controller, oxz.f()).a(session);
        assertSame(session, controller.session);
        assertEquals(RecordingState.CAPTURE_SESSION_ACTIVE, controller.stateMachine.state);
        assertTrue(session.listeners.contains(listener));
        assertEquals(1, session.stateTracker.resets);
        assertTrue(events.listeners.contains(session.stateTracker));
        assertEquals(1, controller.starts);

        // A second session for the same controller leaves starts at 1, so the capture intent
        // starts recording only once.
        new CaptureSessionCallback(controller, oxz.f()).a(new VideoCaptureSession(new SessionStateTracker(events)));
        assertEquals(1, controller.starts);
    }

    @Test
    public void aFailedCreationIsAnErrorUnlessTheSurfaceWasCancelled() {
        oxz cancelled = oxz.f();
        // cancel(false) marks this oxz as cancelled before the failure arrives, and the state is
        // then expected to stay IDLE rather than move to ERROR.
        cancelled.cancel(false);
        new CaptureSessionCallback(controller, cancelled).a(new IllegalStateException());
        assertEquals(RecordingState.IDLE, controller.stateMachine.state);

        new CaptureSessionCallback(controller, oxz.f()).a(new IllegalStateException());
        assertEquals(RecordingState.ERROR, controller.stateMachine.state);
        assertNull(controller.session);
        assertTrue(controller.pendingCreation.cancelled);
    }

    @Test
    public void theShutterTriggersCaptureOnDownOrOnClickAsSetAndOnRelease() {
        int[] triggers = {0};
        controller.listeners.add((CaptureListener) () -> triggers[0]++);
        ShutterListener shutter = new ShutterListener(controller);
        // With recordOnClick false, the click-then-down pair adds one trigger; after it is set to
        // true, the down-then-click pair adds one more.
        shutter.onShutterButtonClick();
        shutter.onShutterButtonDown();
        assertEquals(1, triggers[0]);
        controller.shutterSettings.recordOnClick = true;
        shutter.onShutterButtonDown();
        shutter.onShutterButtonClick();
        assertEquals(2, triggers[0]);
        // A shutter change to false adds the third trigger.
        new RecordingStateListener(controller).onShutterButtonChanged(false);
        assertEquals(3, triggers[0]);
    }
}
