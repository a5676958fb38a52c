// Stand-in for the host's source of session configurations: current() picks the one for a camera.
package unnamed;

public class SessionConfigSource {

    public SessionConfig config = new SessionConfig();

    public SessionConfigSource current() {
        return this;
    }

    public SessionConfig configFor(CameraConfig cameraConfig) {
        return config;
    }
}
