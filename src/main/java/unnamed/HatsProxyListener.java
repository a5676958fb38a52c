package unnamed;

/**
 * Receive HaTS notifications from the host.
 */
public interface HatsProxyListener {

    /** Called when the host forwards a HaTS proxy call. */
    void handleHatsProxyCall();

    void reset();
}
