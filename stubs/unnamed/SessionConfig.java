// Stand-in for the host's capture session configuration handed to a recorder's configure.
package unnamed;

public class SessionConfig {

    public final SessionCamera camera = new SessionCamera();

    public SessionCamera camera() {
        return camera;
    }

    public SessionStream recording;

    public SessionStream recordingStream() {
        return recording;
    }
}
