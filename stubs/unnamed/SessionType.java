// Stand-in for the host's kinds of camera session.
package unnamed;

public enum SessionType {
    CAPTURE_SESSION,
    RECORDING_SESSION
}
