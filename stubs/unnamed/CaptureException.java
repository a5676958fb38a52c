// Stand-in for the host's exception for a failed capture.
package unnamed;

public class CaptureException extends Exception {
    public CaptureException(String message) {
        super(message);
    }
}
