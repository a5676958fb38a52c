// Stand-in for the host's listener of review playback: told when playback starts and stops.
package unnamed;

public interface LifecycleListener {
    void onPlay();

    void onStop();
}
