/*
 * Queued on the executor by the selfie angle coach's resume; registers the coach's gravity
 * listener with the default sensor of type 9, the Android gravity type, at rate 3.
 */
package unnamed;

import android.hardware.SensorManager;
import android.os.Trace;

final class GravitySensorRegistrar implements Runnable {
    private final SelfieAngleCoach coach;

    public GravitySensorRegistrar(SelfieAngleCoach selfieAngleCoach) {
        this.coach = selfieAngleCoach;
    }

    @Override
    public final void run() {
        SelfieAngleCoach selfieAngleCoach = this.coach;
        // The trace section makes the registration's cost show up in system traces.
        Trace.beginSection("RegisterGravitySensor");
        SensorManager sensorManager = selfieAngleCoach.sensorManager;
        sensorManager.registerListener(selfieAngleCoach.gravityListener, sensorManager.getDefaultSensor(9), 3);
        Trace.endSection();
    }
}
