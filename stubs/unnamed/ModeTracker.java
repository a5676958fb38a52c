// Stand-in for the host's tracker of the current capture mode.
package unnamed;

public class ModeTracker {
    public CaptureMode mode = CaptureMode.VIDEO;

    public CaptureMode currentMode() {
        return mode;
    }
}
