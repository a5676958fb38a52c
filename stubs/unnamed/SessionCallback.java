// Stand-in for the host's callback of a capture session's events.
package unnamed;

public class SessionCallback {

    public final CaptureSession session;

    public SessionCallback(CaptureSession session) {
        this.session = session;
    }
}
