// Stand-in for the host's IMAX capture session and the controller that reports its progress.
package unnamed;

public class Capture {
    public Controller controller;

    /** Reports how far the running capture has come; negative while none is under way. */
    public interface Controller {
        float getCaptureProgress();
    }
}
