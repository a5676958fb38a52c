// Stand-in for the host's camera components a capture uses: frame listener registry, stream
// configuration and capture transaction.
package unnamed;

public interface CameraComponents {
    ListenerRegistry getListenerRegistry();

    StreamConfig getConfig();

    CaptureTransaction getTransaction();
}
