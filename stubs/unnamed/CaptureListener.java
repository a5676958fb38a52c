// Stand-in for the host's listener told when the shutter triggers a capture.
package unnamed;

public interface CaptureListener {

    void onShutterTriggered();
}
