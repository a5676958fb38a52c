// Stand-in for the host's request to start an IMAX session.
package unnamed;

public class ImaxRequest {
    public final String name;
    public final Maybe2 captureMode;
    public final Maybe2 cameraFacing;

    ImaxRequest(String name, Maybe2 captureMode, Maybe2 cameraFacing) {
        this.name = name;
        this.captureMode = captureMode;
        this.cameraFacing = cameraFacing;
    }

    public static ImaxRequestBuilder builder() {
        return new ImaxRequestBuilder();
    }
}
