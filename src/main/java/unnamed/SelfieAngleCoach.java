/*
 * On the front camera, while its gravity listener is active, the coach inspects face detection
 * results in each frame and shows a framing hint when one or two faces are large enough.
 * onCameraOpened must run first to record the facing and the sensor's active area used to size
 * faces. resume and pause register and unregister the gravity listener on the executor. Hints are
 * shown through the coach listener and removed by dismissHint, which starts a two second cooldown
 * before another hint may appear.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.params.Face;
import android.os.SystemClock;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public final class SelfieAngleCoach implements CoachModule, Pausable, Resettable, Disposable {
    public static final String TAG = Logger3.createTag("SelfieAngle");
    private final CoachServices coachServices;
    private final Resources resources;
    public final SensorManager sensorManager;
    /**
     * Ensures the session-clearing component is added to the services registry only once, however
     * often a listener is set.
     */
    private final AtomicBoolean listenerRegistered;
    private final Executor executor;
    private final FramingFeedback framingFeedback;
    private final CoachHost coachHost;
    private CoachListener coachListener;
    private CameraFacing facing;
    private Rect activeArraySize;
    public final BooleanFlag coachLifecycle;
    public final GravityListener gravityListener;
    /**
     * Currently shown hint session, or null; cleared by dismissHint and by CoachCallbackClearer.
     */
    public CoachSession activeCoach;
    /**
     * Starts as UNINITIALIZED, so the first real mode from CoachModeListener counts as a change
     * and dismisses any hint.
     */
    public CaptureMode2 coachMode;
    /**
     * Uptime of the last dismissal; it starts at 0, so the cooldown does not block the first hint
     * once uptime passes 2 seconds.
     */
    private long lastStopMillis;

    public SelfieAngleCoach(BooleanFlag booleanFlag, CoachServices coachServices, Context context, SensorManager sensorManager, Executor executor, FramingFeedback framingFeedback) {
        // Back until onCameraOpened reports otherwise, so frames before a front camera opens only
        // lead to dismissal.
        this.facing = CameraFacing.BACK;
        this.coachServices = coachServices;
        this.resources = context.getResources();
        this.sensorManager = sensorManager;
        this.listenerRegistered = new AtomicBoolean(false);
        this.executor = executor;
        this.framingFeedback = framingFeedback;
        this.coachLifecycle = new BooleanFlagImpl(10);
        this.coachHost = new SelfieAngleDelegate(this, booleanFlag);
        this.gravityListener = new GravityListener();
        this.coachMode = CaptureMode2.UNINITIALIZED;
    }

    @Override
    public final void onFrame(FrameEvent2 frame) {
        // Any frame that fails the checks below falls through to dismissHint, which hides a shown
        // hint.
        if (CameraFacing.FRONT.equals(this.facing) && this.gravityListener.active) {
            Face[] faces = (Face[]) frame.get(CaptureResult.STATISTICS_FACES);
            if (faces != null) {
                int faceCount = 0;
                for (Face face : faces) {
                    Rect bounds = face.getBounds();
                    int width = bounds.width();
                    Rect rect = this.activeArraySize;
                    // Requires onCameraOpened to have stored the active array size before faces
                    // arrive.
                    Preconditions.checkNotNull(rect);
                    int arrayWidth = rect.width();
                    int height = bounds.height();
                    Rect rect2 = this.activeArraySize;
                    Preconditions.checkNotNull(rect2);
                    // Fraction of the sensor area covered by the face
                    float fraction = (float) width / arrayWidth * ((float) height / rect2.height());
                    String tag = TAG;
                    String.format("Face fraction: %.03f", Float.valueOf(fraction));
                    Logger3.verbose(tag);
                    // Faces covering under 2% are ignored: 400x300 on a 4000x3000 array gives 0.01
                    // and is skipped, while 600x450 gives 0.0225 and counts.
                    if (fraction >= 0.02f) {
                        faceCount++;
                    }
                }
                // One or two qualifying faces keep hint logic going; zero or three or more fall
                // through to dismissal.
                if (faceCount > 0 && faceCount <= 2) {
                    CoachListener listener = this.coachListener;
                    CoachSession coachSession = this.activeCoach;
                    // A new hint is shown only if no session is in state 1, 2 or 3, at least 2000
                    // ms have passed since the last dismissal, and a listener is set.
                    if ((coachSession == null || (coachSession.getState() != 1 && this.activeCoach.getState() != 2 && this.activeCoach.getState() != 3))
                            && SystemClock.uptimeMillis() - this.lastStopMillis >= 2000 && listener != null) {
                        CoachRequestBuilder request = CoachRequestFactory.builder();
                        request.title = this.resources.getString(2131952389);
                        request.message = this.resources.getString(2131952388);
                        request.priority = TaskPriority.FRAMING_HINT;
                        // The hint asks to stay for 5000 ms; its title and message come from
                        // string resources.
                        request.durationMillis = 5000;
                        this.activeCoach = listener.show(request.build());
                        this.framingFeedback.hintShown();
                    }
                    // Returning here keeps an existing hint rather than dismissing it when a new
                    // one cannot be shown.
                    return;
                }
            }
        }
        dismissHint();
    }

    @Override
    public final CoachHost getCoachHost() {
        return this.coachHost;
    }

    public final void dismissHint() {
        CoachSession coachSession = this.activeCoach;
        if (coachSession != null) {
            // Dismissal feedback is reported only for a session in state 2 while the gravity
            // listener is inactive.
            if (coachSession.getState() == 2 && !this.gravityListener.active) {
                this.framingFeedback.hintDismissed();
            }
            CoachSession coachSession2 = this.activeCoach;
            Preconditions.checkNotNull(coachSession2);
            coachSession2.dismiss();
            this.activeCoach = null;
            // Starts the 2 second cooldown that onFrame checks.
            this.lastStopMillis = SystemClock.uptimeMillis();
        }
    }

    @Override
    public final void reset() {
        dismissHint();
    }

    @Override
    public final void setCoachListener(CoachListener coachListener) {
        this.coachListener = coachListener;
        // compareAndSet makes the registration happen once even when listeners are set from
        // several threads.
        if (this.listenerRegistered.compareAndSet(false, true)) {
            this.coachServices.getRegistry().add(new CoachCallbackClearer(this));
        }
    }

    @Override
    public final void onCameraSelected(CameraId cameraId) {
    }

    @Override
    public final void onCameraOpened(DeviceConfig deviceConfig) {
        this.facing = deviceConfig.getFacing();
        // Read from the opened camera's characteristics and used as the denominator of each face
        // fraction.
        this.activeArraySize = (Rect) deviceConfig.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
    }

    @Override
    public final void resume() {
        // Sensor registration and unregistration run on the executor, not on the caller's thread.
        this.executor.execute(new GravitySensorRegistrar(this));
    }

    @Override
    public final void pause() {
        this.executor.execute(new GravitySensorUnregistrar(this));
    }
}
