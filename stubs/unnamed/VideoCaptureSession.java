// Stand-in for the host's video capture session: its state tracker and its listeners.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class VideoCaptureSession {

    public static final String TAG = "VideoCaptureSession";

    public final SessionStateTracker stateTracker;
    public final List listeners = new ArrayList();

    public VideoCaptureSession(SessionStateTracker stateTracker) {
        this.stateTracker = stateTracker;
    }

    /** What configuring a session reads and wires: configuration, streams, flags, controller. */
    public SessionConfigSource configProvider = new SessionConfigSource();
    public SessionConfig config;
    public StreamConfigurator streams = new StreamConfigurator();
    public FlagSet flags = new FlagSet();
    public SessionControllerFactory controllerFactory = new SessionControllerFactory();
    public SessionSettings settings = new SessionSettings();
    public RequestFactory requestFactory = new RequestFactory();
    public Object stateListener = new Object();
    public Lifetimes lifetimes = new Lifetimes();
    public int state;

    public void setState(int state) {
        this.state = state;
    }
}
