/*
 * Tracks the capture mode for the selfie angle coach and dismisses any shown hint when the mode
 * actually changes.
 */
package unnamed;

final class CoachModeListener implements ResultCallback {
    private final SelfieAngleCoach coach;

    public CoachModeListener(SelfieAngleCoach selfieAngleCoach) {
        this.coach = selfieAngleCoach;
    }

    @Override
    public final void onResult(Object obj) {
        SelfieAngleCoach selfieAngleCoach = this.coach;
        CaptureMode2 captureMode = (CaptureMode2) obj;
        // Receiving the mode already stored does nothing, so a shown hint survives duplicate
        // notifications.
        if (!selfieAngleCoach.coachMode.equals(captureMode)) {
            selfieAngleCoach.coachMode = captureMode;
            selfieAngleCoach.dismissHint();
        }
    }
}
