// Stand-in for the host's shutter button controller.
package unnamed;

public class ShutterController {
    public void enterCaptureState() {
    }

    public void exitCaptureState() {
    }
}
