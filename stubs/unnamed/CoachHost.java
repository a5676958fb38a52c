// Stand-in for the host's view of a coach module's flags.
package unnamed;

public interface CoachHost {
    CaptureRequest3 getEnabledFlag();

    boolean isReady();

    BooleanFlag getCoachLifecycle();
}
