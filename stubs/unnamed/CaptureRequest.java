// Stand-in for the host's capture request: the session it opens and the target told of failure.
package unnamed;

public class CaptureRequest {
    public final ImageCaptureSession captureSession;
    public final ImageLoadTarget callback;

    public CaptureRequest(ImageCaptureSession captureSession, ImageLoadTarget callback) {
        this.captureSession = captureSession;
        this.callback = callback;
    }
}
