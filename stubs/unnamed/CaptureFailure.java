// Stand-in for the host's exception for a capture that got no usable frame.
package unnamed;

public class CaptureFailure extends CaptureException {
    public CaptureFailure(String message) {
        super(message);
    }
}
