// Stand-in for the host's video recording controller: the lock, the capture session being
// created and the one made, its listeners, the state machine, the intent that launched the
// camera, whether recording starts on its own, the shutter settings and the hardware-button zoom.
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class RecordingController {

    public static final String TAG = "RecordingController";

    public final Object lock = new Object();
    public final PendingCreation pendingCreation = new PendingCreation();
    public final List listeners = new ArrayList();
    public final RecordingStateMachine stateMachine = new RecordingStateMachine();
    public final IntentSource intentSource;
    public final Executor mainExecutor;
    public final Registry listenerRegistry = new Registry();
    public final ShutterSettings shutterSettings = new ShutterSettings();
    public final ZoomAdjuster adjuster = new ZoomAdjuster();
    public VideoCaptureSession session;
    public Object registeredListener;
    public boolean autoStart;
    public int starts;
    public int centerPresses;

    public RecordingController(IntentSource intentSource, Executor mainExecutor) {
        this.intentSource = intentSource;
        this.mainExecutor = mainExecutor;
    }

    public void start() {
        starts++;
    }

    public void handleCenterButton() {
        centerPresses++;
    }

    /** The creation of a capture session under way. */
    public static final class PendingCreation {
        public boolean cancelled;

        public void cancel() {
            cancelled = true;
        }
    }
}
