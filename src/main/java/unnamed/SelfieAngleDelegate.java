/*
 * CoachHost view of a selfie angle coach that returns the enable flag it was given and the coach's
 * own lifecycle flag.
 */
package unnamed;

final class SelfieAngleDelegate implements CoachHost {
    final SelfieAngleCoach coach;
    final BooleanFlag flag;

    public SelfieAngleDelegate(SelfieAngleCoach selfieAngleCoach, BooleanFlag booleanFlag) {
        this.coach = selfieAngleCoach;
        this.flag = booleanFlag;
    }

    @Override
    public final CaptureRequest3 getEnabledFlag() {
        return this.flag;
    }

    @Override
    public final boolean isReady() {
        throw null;
    }

    @Override
    public final BooleanFlag getCoachLifecycle() {
        return this.coach.coachLifecycle;
    }
}
