// Stand-in for the host's shown hint: its state and its dismissal.
package unnamed;

public interface CoachSession {
    int getState();

    void dismiss();
}
