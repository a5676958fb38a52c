// Stand-in for the host's tracker of a capture session's state: listens to the session's events
// once registered, and starts over on reset.
package unnamed;

public class SessionStateTracker {

    public static final String TAG = "SessionStateTracker";

    public final EventSource events;
    public Component registration;
    public int resets;

    public SessionStateTracker(EventSource events) {
        this.events = events;
    }

    public void reset() {
        resets++;
    }

    /** The session tracked and the handler of its capture mode. */
    public VideoCaptureSession session;
    public Object modeHandler;
    public ModeHandlers modeHandlers = new ModeHandlers();
}
