// Stand-in for the host's controller of the capture mode and whether capture is active.
package unnamed;

public class CaptureModeController {
    public void setCaptureMode(CaptureMode2 captureMode) {
    }

    public void setCaptureActive(boolean active) {
    }

    public void onCaptureStarted() {
    }

    public void onCaptureStopped() {
    }
}
