// Stand-in for the host's mode controller: switches the camera to a capture mode.
package unnamed;

public interface ModeController {
    boolean switchToMode(CaptureMode2 mode);
}
