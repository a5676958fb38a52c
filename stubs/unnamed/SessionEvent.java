// Stand-in for the host's kinds of traced session.
package unnamed;

public enum SessionEvent {
    CAPTURE_SESSION
}
