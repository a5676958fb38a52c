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
}
