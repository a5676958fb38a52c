// Stand-in for the host's placeholder capture session made by its factory.
package unnamed;

import java.util.concurrent.Executor;

public class CaptureSession3 {

    public CaptureSession3(PlaceholderManager placeholderManager, SessionExecutor sessionExecutor, Executor executor, SchedulerHandle schedulerHandle, SessionMetrics metrics, ImageStore imageStore, ViewfinderState viewfinderState, CaptureClock captureClock, ErrorReporter errorReporter, CaptureConfig config, SessionState sessionState, CameraController cameraController, CaptureRequest2 captureRequest, SessionPolicy sessionPolicy, String name, SessionConfig sessionConfig, CaptureListener captureListener, MediaStoreWriter mediaStoreWriter, ResultHandler resultHandler) {
    }
}
