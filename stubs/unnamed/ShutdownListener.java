// Stand-in for the host's listener told when its owner shuts down.
package unnamed;

public interface ShutdownListener {
    void onShutdown();
}
