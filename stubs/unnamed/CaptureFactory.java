// Stand-in for the host's factory of IMAX capture sessions.
package unnamed;

public interface CaptureFactory {
    Capture create();
}
