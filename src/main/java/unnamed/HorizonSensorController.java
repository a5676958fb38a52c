/*
 * Drives the horizon tilt indicator on the coach HUD. Pitch and roll come either from the gravity
 * and magnetic sensors or, when the device supports orientation samples and a sample store is
 * present, from that store; both paths feed updateTilt. updateTilt throttles evaluation and
 * decides, with a start delay and hysteresis, whether to post a tilt or a hide runnable to the HUD
 * view. onStart registers the chosen source on the executor and onPause tears it down, each also
 * resetting the indicator, and the registrations live in one registry guarded by the object's
 * lock.
 */
package unnamed;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.os.Trace;

import com.google.android.apps.camera.coach.CameraCoachHudView;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public final class HorizonSensorController implements SensorEventListener, CoachLifecycle, CoachEventListener, SampleSource {
    public final CameraController cameraController;
    public final SensorManager sensorManager;
    /**
     * Default sensors of type 9 and 2, the Android gravity and magnetic field types;
     * getDefaultSensor returns null when a device lacks one.
     */
    private final Sensor gravitySensor;
    private final Sensor magneticSensor;
    private final CoachHudPresenter presenter;
    /**
     * Scratch buffers reused on every sensor event: a 3x3 rotation matrix, its remapped form, and
     * azimuth, pitch and roll in radians.
     */
    private final float[] rotationMatrix;
    private final float[] remappedMatrix;
    private final float[] orientation;
    private final Executor executor;
    private final Maybe sampleStore;
    private final BooleanFlag modeFlag;
    /**
     * Fixed at construction: true selects the sample store instead of raw sensors for the
     * controller's whole life.
     */
    private final boolean useSampleStore;
    private float[] gravityValues;
    private float[] magneticValues;
    /**
     * Uptime at which the tilt may first be shown; absent while no near-level period is being
     * timed.
     */
    private Maybe pendingStart = Absent.INSTANCE;
    /**
     * Earliest uptime of the next tilt evaluation; any update arriving before it is skipped.
     */
    private long lastUpdateMillis;
    /**
     * True once the tilt has been posted to the HUD; it keeps the tilt shown through moderate
     * angles until the 45 degree limit is reached.
     */
    private boolean tiltActive;
    private Registry registrations;

    public HorizonSensorController(CameraController cameraController, SensorManager sensorManager, CoachHudPresenter coachHudPresenter, Maybe sampleStore, BooleanFlag booleanFlag, Capabilities capabilities, Executor executor) {
        this.cameraController = cameraController;
        this.sensorManager = sensorManager;
        this.gravitySensor = sensorManager.getDefaultSensor(9);
        this.magneticSensor = sensorManager.getDefaultSensor(2);
        this.presenter = coachHudPresenter;
        this.rotationMatrix = new float[9];
        this.remappedMatrix = new float[9];
        this.orientation = new float[3];
        this.executor = executor;
        this.sampleStore = sampleStore;
        this.modeFlag = booleanFlag;
        this.useSampleStore = capabilities.has(Capability.ORIENTATION_SAMPLES) && sampleStore.isPresent();
    }

    private final void updateTilt(float pitch, float roll) {
        long uptimeMillis = SystemClock.uptimeMillis();
        // Throttles to one evaluation per 33 ms, about 30 per second: an evaluation at uptime 1000
        // skips everything until 1033.
        if (uptimeMillis >= this.lastUpdateMillis) {
            this.lastUpdateMillis = uptimeMillis + 33;
            boolean tooSteep = true;
            // Near level means both pitch and roll within 10 degrees; too steep means either one
            // at 45 degrees or more.
            boolean nearLevel = Math.abs(Math.toDegrees((double) pitch)) <= 10.0d && Math.abs(Math.toDegrees((double) roll)) <= 10.0d;
            if (!(Math.abs(Math.toDegrees((double) pitch)) >= 45.0d) && !(Math.abs(Math.toDegrees((double) roll)) >= 45.0d)) {
                tooSteep = false;
            }
            // Hysteresis: before the tilt is shown, leaving the 10 degree band hides it and
            // restarts the timer, but once shown it only hides at 45 degrees; a 30 degree pitch
            // hides an inactive tilt yet keeps an active one visible.
            if (!nearLevel && (!this.tiltActive || tooSteep)) {
                hideTilt();
            } else if (this.pendingStart.isPresent()) {
                // Held near level from uptime 0, pendingStart becomes 4000; the first evaluation
                // at or after 4000 posts the roll and marks the tilt active, and later evaluations
                // keep posting it.
                if (uptimeMillis >= ((Long) this.pendingStart.get()).longValue()) {
                    CameraCoachHudView cameraCoachHudView = this.presenter.hudView;
                    if (cameraCoachHudView != null) {
                        // View.post runs the update on the view's UI thread instead of the thread
                        // that delivered the sensor data.
                        cameraCoachHudView.post(new HudTiltRunnable(cameraCoachHudView, roll));
                    }
                    this.tiltActive = true;
                }
            } else {
                // Show the hint only after the device has been held near level for a while
                this.pendingStart = Maybe.of(Long.valueOf(uptimeMillis + TimeUnit.SECONDS.toMillis(4)));
            }
        }
    }

    /**
     * Clears the pending start so the 4 second delay restarts, posts a hide to the HUD view if one
     * is attached, and marks the tilt inactive.
     */
    private final void hideTilt() {
        this.pendingStart = Absent.INSTANCE;
        CameraCoachHudView cameraCoachHudView = this.presenter.hudView;
        if (cameraCoachHudView != null) {
            cameraCoachHudView.post(new HudHideRunnable(cameraCoachHudView));
        }
        this.tiltActive = false;
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public final void onStart() {
        // Resets first so a tilt left from an earlier session is hidden; the registration itself
        // happens later on the executor.
        resetTilt();
        this.executor.execute(this::registerListeners);
    }

    @Override
    public final void onStop(Session session) {
    }

    @Override
    public final void onCoachEvent(CoachEvent state) {
        // Any coach event hides the tilt and suspends evaluation for one second by pushing
        // lastUpdateMillis ahead.
        resetTilt();
        this.lastUpdateMillis = SystemClock.uptimeMillis() + 1000;
    }

    @Override
    public final void onSensorChanged(SensorEvent sensorEvent) {
        // Values are copied because the framework may reuse the event's array; type 9 is gravity
        // and type 2 is magnetic field.
        if (sensorEvent.sensor.getType() == 9) {
            this.gravityValues = (float[]) sensorEvent.values.clone();
        } else if (sensorEvent.sensor.getType() == 2) {
            this.magneticValues = (float[]) sensorEvent.values.clone();
        }
        float[] gravity = this.gravityValues;
        // Nothing is computed until both a gravity and a magnetic reading have arrived at least
        // once.
        if (gravity != null) {
            float[] magnetic = this.magneticValues;
            if (magnetic != null) {
                int rotation = this.cameraController.getDeviceOrientation().degrees;
                int axisX = 3;
                int axisY = 1;
                // Chooses remap axes from the device rotation in degrees: 90 uses axes 131 and 1,
                // 270 uses 3 and 129, and any other value 1 and 3, all SensorManager axis
                // constants, so angles follow how the device is held.
                if (rotation != 90) {
                    if (rotation == 270) {
                        axisY = 129;
                    } else {
                        axisX = 1;
                        axisY = 3;
                    }
                } else {
                    axisX = 131;
                }
                // Builds the rotation matrix from gravity and magnetic field, remaps it for the
                // current rotation, then reduces it to orientation angles whose entries 1 and 2
                // are pitch and roll in radians.
                SensorManager.getRotationMatrix(this.rotationMatrix, null, gravity, magnetic);
                SensorManager.remapCoordinateSystem(this.rotationMatrix, axisX, axisY, this.remappedMatrix);
                SensorManager.getOrientation(this.remappedMatrix, this.orientation);
                float[] angles = this.orientation;
                updateTilt(angles[1], angles[2]);
            }
        }
    }

    @Override
    public final void onPause() {
        // Unregistration is queued on the executor, while the reset happens at once on the calling
        // thread.
        this.executor.execute(this::unregisterListeners);
        resetTilt();
    }

    @Override
    public final void onResume() {
    }

    public final void resetTilt() {
        this.pendingStart = Absent.INSTANCE;
        hideTilt();
    }

    /**
     * Synchronized with unregisterListeners so setup and teardown running on the executor cannot
     * interleave on registrations.
     */
    public final synchronized void registerListeners() {
        Trace.beginSection("RegisterAccelerometerAndGeomagneticSensorListeners");
        Registry registry = new Registry();
        // Raw sensor path: listens to the camera controller and both sensors, with one closer that
        // undoes all three.
        if (!this.useSampleStore) {
            this.cameraController.addListener(this);
            this.sensorManager.registerListener(this, this.gravitySensor, 3);
            this.sensorManager.registerListener(this, this.magneticSensor, 3);
            registry.add(new SensorUnregisterCloser(this));
        } else {
            // Sample path: registers with the store as a sample source, and capture mode changes
            // reset the tilt on the executor.
            registry.add(((SampleStore) this.sampleStore.get()).register(this));
            registry.add(this.modeFlag.observe(new ModeChangeRestarter(this), this.executor));
        }
        // registerListeners and unregisterListeners are expected to alternate; the registry stored
        // here is the one the next unregister closes.
        this.registrations = registry;
        Trace.endSection();
    }

    public final synchronized void unregisterListeners() {
        Registry registry = this.registrations;
        // Null when nothing is registered, so a second unregister call does nothing.
        if (registry != null) {
            registry.close();
            this.registrations = null;
        }
    }

    @Override
    public final void updateFromSamples() {
        // Reads the store without checking presence, so it only works when useSampleStore is true;
        // it proceeds only when the view at Long.MIN_VALUE reports ready.
        if (((SampleStore) this.sampleStore.get()).samples.view(Long.MIN_VALUE).isReady()) {
            SampleStore sampleStore = (SampleStore) this.sampleStore.get();
            SampleMapper sampleMapper = sampleStore.mapper;
            SampleRange range = sampleStore.samples.view(Long.MAX_VALUE);
            if (!range.hasSamples()) {
                throw new IllegalStateException("Attempting to query samples in empty view!");
            }
            // The newest sample's angles are in degrees and are converted to radians so updateTilt
            // sees the same units as the sensor path; a 5 degree roll becomes about 0.087.
            CameraOrientationBase sample = (CameraOrientationBase) sampleMapper.lookup(range.latest()).get(CameraOrientationBase.class);
            updateTilt((float) Math.toRadians((double) sample.getPitchDegrees()), (float) Math.toRadians((double) sample.getRollDegrees()));
        }
    }
}
