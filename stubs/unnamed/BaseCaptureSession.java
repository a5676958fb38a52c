// Stand-in for the host's base of a capture session: its capture mode, callback and registry, images and result.
package unnamed;

import android.content.ContentResolver;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public abstract class BaseCaptureSession {
    public CaptureMode captureMode;
    public final CaptureCallback captureCallback = new CaptureCallback();
    public final List images = new ArrayList();
    public oxj resultFuture;
    private final Registry callbackRegistry = new Registry();

    public BaseCaptureSession(ContentResolver contentResolver, SessionExecutor sessionExecutor, PlaceholderManager placeholderManager, SessionMetrics metrics, CaptureClock captureClock, ImageStore imageStore, ZoomState zoomState, FrameBuffer2 frameBuffer, SchedulerHandle schedulerHandle, ErrorReporter errorReporter, CaptureConfig config, ImageBufferPool imageBufferPool, Tracer tracer, CameraController cameraController, SessionPolicy sessionPolicy, SessionState sessionState, ResultHandler resultHandler, TimeoutPolicy timeoutPolicy, String name, SessionConfig sessionConfig, CaptureListener captureListener, Executor executor, Maybe bitrate) {
    }

    public abstract String getTag();

    protected abstract void validateCaptureMode();

    protected abstract void registerCallback();

    protected abstract void maybeDeliverResult();

    protected abstract void releaseCallback();

    public Registry getCallbackRegistry() {
        return callbackRegistry;
    }
}
