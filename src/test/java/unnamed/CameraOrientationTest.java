/*
 * Drives the horizon hint end to end: a HorizonSensorController is started with a sample store
 * whose one range always reports a ready sample, and each updateFromSamples call reads the
 * CameraOrientation held in the latest field. The presenter writes into a real CameraCoachHudView,
 * whose tilt visibility and angle are read after the main looper has run the posted work.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.hardware.SensorManager;
import android.os.Looper;

import com.google.android.apps.camera.coach.CameraCoachHudView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class CameraOrientationTest {
    /**
     * Read by the store's lookup on every update, so reassigning it changes the orientation the
     * next updateFromSamples sees.
     */
    private CameraOrientationBase latest;

    /** The horizon hint follows the pitch and roll of the orientation samples the host stores. */
    @Test
    public void theHorizonReadsPitchAndRollFromTheStoredOrientation() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CameraCoachHudView hudView = new CameraCoachHudView(activity);
        activity.setContentView(hudView);
        CoachHudPresenter presenter = new CoachHudPresenter(new CameraController(), null);
        presenter.hudView = hudView;
        // The host's part: a sample store whose latest sample is the orientation set below.
        SampleRange range = new SampleRange() {
            public SampleRange view(long timestamp) { return this; }
            public boolean isReady() { return true; }
            public boolean hasSamples() { return true; }
            public long latest() { return 1L; }
        };
        SampleStore store = new SampleStore(range, timestamp -> Collections.singletonMap(CameraOrientationBase.class, latest));
        SensorManager sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        // The capability lookup answers true only for ORIENTATION_SAMPLES and a present false for
        // every other key; the direct executor runs submitted work on the calling thread.
        HorizonSensorController controller = new HorizonSensorController(new CameraController(), sensorManager, presenter, Maybe.of(store),
                new BooleanFlag(CaptureMode2.PHOTO), key -> Maybe.of(Capability.ORIENTATION_SAMPLES.equals(key)), Runnable::run);
        controller.onStart();
        assertEquals(1, store.sources.size());

        latest = new CameraOrientation(90, 2.0f, 5.0f);
        store.sources.get(0).updateFromSamples();
        // The first sample alone is not asserted; the hint is expected visible only after a second
        // update that follows a 4000 ms advance of the main looper clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
        store.sources.get(0).updateFromSamples();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(hudView.tiltVisible);
        // displayedTilt is held in radians; the roll of 5.0 degrees set above is read back through
        // Math.toDegrees.
        assertEquals(5.0, Math.toDegrees(hudView.displayedTilt), 0.01);

        // A pitch of 50 degrees is too steep: the hint hides.
        latest = new CameraOrientation(90, 50.0f, 5.0f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        store.sources.get(0).updateFromSamples();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(hudView.tiltVisible);
    }
}
