// Stand-in for the host's builder of IMAX session requests.
package unnamed;

public class ImaxRequestBuilder {
    public String name;
    private Maybe2 captureMode;
    private Maybe2 cameraFacing;

    public void setCaptureMode(Maybe2 captureMode) {
        this.captureMode = captureMode;
    }

    public void setCameraFacing(Maybe2 cameraFacing) {
        this.cameraFacing = cameraFacing;
    }

    public ImaxRequest build() {
        return new ImaxRequest(name, captureMode, cameraFacing);
    }
}
