// Stand-in for the host's video recording session: its state number under a lock, the recorder,
// storage watching, and the session registry.
package unnamed;

import java.util.concurrent.Executor;

public class RecordingSession {

    public static final String TAG = "RecordingSession";

    public final Object lock = new Object();
    public final Executor executor;
    public final Recorder recorder;
    public final StorageMonitor storageMonitor = new StorageMonitor();
    public final SessionRegistry sessionRegistry = new SessionRegistry();
    public int state;
    public boolean stopPending;
    public int stopRequests;

    public RecordingSession(Executor executor, Recorder recorder) {
        this.executor = executor;
        this.recorder = recorder;
    }

    public void setState(int state) {
        this.state = state;
    }

    public boolean isStopPending() {
        return stopPending;
    }

    /** Carries out the stop requested while the recording was starting. */
    public void handlePendingStop() {
        stopPending = false;
        stopRecording();
    }

    public void stopRecording() {
        stopRequests++;
    }

    public void resetState() {
        stopPending = false;
    }

    /** The camera screen, whether the shutter is busy, and the recorder waiting to start. */
    public CameraUi cameraUi = new CameraUi();
    public boolean busy;
    public VideoRecorder pendingRecorder;

    public void setBusy(boolean busy) {
        this.busy = busy;
    }

    /** Whether the session is active, its stream controller and its surfaces. */
    public boolean active;
    public StreamController controller = new StreamController();
    public RecordingSurfaces surfaces = new RecordingSurfaces();

    public void setActive(boolean active) {
        this.active = active;
    }
}
