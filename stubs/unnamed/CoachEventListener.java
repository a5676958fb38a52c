// Stand-in for the host's listener of coach events.
package unnamed;

public interface CoachEventListener {
    void onCoachEvent(CoachEvent event);
}
