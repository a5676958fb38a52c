/*
 * Closable component that clears the selfie angle coach's active hint session reference when it is
 * closed.
 */
package unnamed;

final class CoachCallbackClearer implements Component {
    private final SelfieAngleCoach coach;

    public CoachCallbackClearer(SelfieAngleCoach selfieAngleCoach) {
        this.coach = selfieAngleCoach;
    }

    @Override
    public final void close() {
        this.coach.activeCoach = null;
    }
}
