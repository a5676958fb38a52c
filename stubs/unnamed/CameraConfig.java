// Stand-in for the host's camera id (the camera2 id string in value; also written CameraId).
package unnamed;

public final class CameraConfig {

    public final String value;

    public CameraConfig(String value) {
        this.value = value;
    }

    public CaptureMode mode = CaptureMode.VIDEO;

    public CaptureMode mode() {
        return mode;
    }
}
