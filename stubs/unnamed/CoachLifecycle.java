// Stand-in for the host's coach module lifecycle.
package unnamed;

public interface CoachLifecycle {
    void onStart();

    void onStop(Session session);

    void onPause();

    void onResume();
}
