package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;

import com.google.android.apps.camera.coach.CameraCoachHudView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.time.Duration;
import java.util.concurrent.Executor;

@RunWith(RobolectricTestRunner.class)
public class HorizonSensorControllerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SensorManager sensorManager = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
    private CameraCoachHudView hudView;
    private Sensor gravity;
    private Sensor magnetic;
    private HorizonSensorController controller;

    @Before
    public void setUp() {
        // The HUD view is shown in an activity, so what is posted to it runs.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        hudView = new CameraCoachHudView(activity);
        activity.setContentView(hudView);
        gravity = ShadowSensor.newInstance(Sensor.TYPE_GRAVITY);
        magnetic = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        shadowOf(sensorManager).addSensor(gravity);
        shadowOf(sensorManager).addSensor(magnetic);
        // The host's part: the camera controller, the HUD presenter with its view, and the
        // providers handed to the controller's provider.
        CoachHudPresenter presenter = new CoachHudPresenter(new CameraController(), null);
        presenter.hudView = hudView;
        SensorManagerFactory sensors = new SensorManagerFactory(new SystemServiceLookupFactory(new ApplicationContextFactory(new ApplicationModule(app, app))));
        Executor direct = Runnable::run;
        controller = (HorizonSensorController) new HorizonSensorControllerProvider(CameraController::new, sensors, () -> presenter,
                () -> Absent.INSTANCE, () -> new BooleanFlag(CaptureMode2.PHOTO), () -> (Capabilities) key -> Absent.INSTANCE, () -> direct).get();
        controller.onStart();
    }

    /** A reading of the phone held upright, turned by the given roll about the lens axis. */
    private void hold(double rollDegrees) {
        double roll = Math.toRadians(rollDegrees);
        controller.onSensorChanged(SensorEventBuilder.newBuilder().setSensor(gravity).setTimestamp(1)
                .setValues(new float[] {(float) (9.81 * Math.sin(roll)), (float) (9.81 * Math.cos(roll)), 0}).build());
        controller.onSensorChanged(SensorEventBuilder.newBuilder().setSensor(magnetic).setTimestamp(1)
                .setValues(new float[] {0, 20, -40}).build());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void wait(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void aLevelHoldShowsTheTiltAndASteepOneHidesIt() {
        assertTrue(shadowOf(sensorManager).hasListener(controller));
        hold(5);
        assertFalse(hudView.tiltVisible);
        // Shown only once the phone has been held near level for four seconds.
        wait(4000);
        hold(5);
        assertTrue(hudView.tiltVisible);
        assertEquals(5, Math.abs(Math.toDegrees(hudView.displayedTilt)), 0.5);
        // Once shown, it follows the phone up to 45 degrees and hides beyond.
        wait(100);
        hold(30);
        assertTrue(hudView.tiltVisible);
        wait(100);
        hold(50);
        assertFalse(hudView.tiltVisible);
        controller.onPause();
        assertFalse(shadowOf(sensorManager).hasListener(controller));
    }
}
