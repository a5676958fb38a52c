// Stand-in for the host's exception for a capture that timed out.
package unnamed;

public class CaptureTimeoutException extends Exception {
    public CaptureTimeoutException(String message) {
        super(message);
    }
}
