/*
 * Builds the selfie angle coach through its provider with the flag on and an inline executor,
 * resumes it, and gives it one gravity reading. It also gets a listener that records each hint
 * request and each dismissal. The test then feeds it camera-open events and frames of face
 * rectangles. The checks cover which lens facing lets a face frame show a hint, how the number of
 * faces keeps or dismisses that hint, and how the main looper's clock gates the next hint after a
 * dismissal.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.params.Face;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowCaptureResult;
import org.robolectric.shadows.ShadowSensor;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SelfieAngleCoachTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<CoachRequest> shown = new ArrayList<>();
    private final List<String> dismissed = new ArrayList<>();
    private SelfieAngleCoach coach;

    /**
     * The characteristics need only the lens facing and a 4000 by 3000 active array. camera2 gives
     * face rectangles in that array's coordinates.
     */
    private static DeviceConfig camera(int facing) {
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(characteristics).set(CameraCharacteristics.LENS_FACING, facing);
        shadowOf(characteristics).set(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE, new Rect(0, 0, 4000, 3000));
        return new DeviceConfig(characteristics);
    }

    /**
     * Each rectangle becomes a face with score 100, the top of the camera2 score range. The faces
     * go into STATISTICS_FACES of a fresh capture result.
     */
    private static FrameEvent2 frame(Rect... faceBounds) {
        CaptureResult result = ShadowCaptureResult.newCaptureResult();
        Face[] faces = new Face[faceBounds.length];
        for (int i = 0; i < faces.length; i++) {
            faces[i] = new Face(faceBounds[i], 100);
        }
        shadowOf(result).set(CaptureResult.STATISTICS_FACES, faces);
        return new FrameEvent2(result);
    }

    @Before
    public void setUp() {
        // The device has been up for a while, as a phone has.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10_000));
        SensorManager sensorManager = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor gravity = ShadowSensor.newInstance(Sensor.TYPE_GRAVITY);
        shadowOf(sensorManager).addSensor(gravity);
        // The host's part: the coach built by its provider, resumed, told of the front camera and
        // given the coach UI, which shows sessions that stay in state 1 until dismissed.
        SensorManagerFactory sensors = new SensorManagerFactory(new SystemServiceLookupFactory(new ApplicationContextFactory(new ApplicationModule(app, app))));
        FramingFeedback feedback = new FramingFeedback() {
            @Override
            public void hintShown() {
            }

            @Override
            public void hintDismissed() {
            }
        };
        coach = (SelfieAngleCoach) new SelfieAngleCoachProvider(() -> new BooleanFlag(true), CoachServices::new,
                new ApplicationContextFactory(new ApplicationModule(app, app)), sensors, new ExecutorFactory(Runnable::run), () -> feedback).get();
        coach.resume();
        // The reading puts all of gravity on the device's y axis, as for a phone held upright in
        // portrait, before any frame arrives.
        shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(gravity).setTimestamp(1).setValues(new float[] {0, 9.81f, 0}).build());
        // Every session the listener returns reports state 1, and dismiss only records the
        // request's title, so dismissed.size() counts dismissals.
        coach.setCoachListener(request -> {
            shown.add(request);
            return new CoachSession() {
                @Override
                public int getState() {
                    return 1;
                }

                @Override
                public void dismiss() {
                    dismissed.add(request.title);
                }
            };
        });
    }

    @Test
    public void facesOnTheFrontCameraShowTheHintWithACooldown() {
        Rect face = new Rect(1000, 1000, 2000, 2000);
        // A back-facing camera shows no hint for a face; only after a front-facing open does the
        // same frame show one.
        coach.onCameraOpened(camera(CameraCharacteristics.LENS_FACING_BACK));
        coach.onFrame(frame(face));
        assertEquals(0, shown.size());
        coach.onCameraOpened(camera(CameraCharacteristics.LENS_FACING_FRONT));
        coach.onFrame(frame(face));
        assertEquals(1, shown.size());
        assertEquals("Coach selfie angle title", shown.get(0).title);
        assertEquals(TaskPriority.FRAMING_HINT, shown.get(0).priority);
        // The shown hint is kept while faces stay; three faces dismiss it.
        coach.onFrame(frame(face, face));
        coach.onFrame(frame(face, face, face));
        assertEquals(1, dismissed.size());
        // Within two seconds of the dismissal no new hint is shown.
        coach.onFrame(frame(face));
        assertEquals(1, shown.size());
        // With the clock still at the dismissal time, a one-face frame shows nothing. After
        // exactly 2000 ms more, the same frame shows a second hint, so the cooldown has ended by
        // two seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        coach.onFrame(frame(face));
        assertEquals(2, shown.size());
    }
}
