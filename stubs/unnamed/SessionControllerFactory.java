// Stand-in for the host's factory of session controllers.
package unnamed;

public class SessionControllerFactory {

    public SessionController create(VideoCaptureSession session, String cameraId, Object settings, Object running, Object requests) {
        return new SessionController(session, cameraId, settings, running, requests);
    }
}
