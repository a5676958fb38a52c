/*
 * Queued on the executor by the selfie angle coach's pause; unregisters the coach's gravity
 * listener from every sensor it listens to.
 */
package unnamed;

final class GravitySensorUnregistrar implements Runnable {
    private final SelfieAngleCoach coach;

    public GravitySensorUnregistrar(SelfieAngleCoach selfieAngleCoach) {
        this.coach = selfieAngleCoach;
    }

    @Override
    public final void run() {
        SelfieAngleCoach selfieAngleCoach = this.coach;
        selfieAngleCoach.sensorManager.unregisterListener(selfieAngleCoach.gravityListener);
    }
}
