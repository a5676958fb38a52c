/*
 * Capture session that saves a finished capture by copying a caller's stream to a file on a
 * background executor. saveAndFinish checks its inputs, ignores the call once the session is
 * deleted or canceled, moves the lifecycle on, attaches any stored capture metadata to the save
 * request and queues a SaveAndFinishTask, which completes saveResult. Reaching the maximum
 * duration only shows a toast.
 */
package unnamed;

import java.io.InputStream;
import java.util.concurrent.Executor;

public final class McFlyCaptureSession extends BaseMcFlyCaptureSession {
    private static final String TAG = Logger3.createTag("McFlyCaptureSession");

    public McFlyCaptureSession(Executor executor, PlaceholderManager placeholderManager, SessionExecutor sessionExecutor, SessionMetrics metrics, CaptureClock timer, ViewfinderState viewfinderState, ImageStore imageStore, ErrorReporter errorReporter, CaptureConfig captureConfig, Tracer exposureController, CameraController cameraController, MediaStoreWriter mediaStoreWriter, ResultHandler resultHandler, SessionPolicy sessionPolicy, TimeoutPolicy timeoutPolicy, SessionState sessionState, CaptureRequest3 captureRequest3, ExposureConfig exposureConfig, Capabilities capabilities, String name, SessionConfig sessionConfig, CaptureListener captureListener) {
        // The base class gets four trailing values fixed here rather than taken from callers.
        super(executor, placeholderManager, sessionExecutor, metrics, timer, viewfinderState, imageStore, errorReporter, captureConfig, exposureController, cameraController, mediaStoreWriter, resultHandler, sessionPolicy, timeoutPolicy, sessionState, captureRequest3, exposureConfig, capabilities, name, sessionConfig, captureListener, nyi.a, lkz.a(Boolean.valueOf(false)), nyi.a, nyi.a);
    }

    @Override
    public final oxj saveAndFinish(InputStream inputStream, SaveRequest saveRequest) {
        nzd.a(inputStream);
        nzd.a(saveRequest);
        OutputFile outputFile = saveRequest.outputFile;
        logOperation("saveAndFinish");
        // A deleted or canceled session writes nothing and returns an immediate future instead of
        // its result future.
        if (this.lifecycle.isDeletedOrCanceled()) {
            logWarning("Ignoring saveAndFinish. CaptureSession has been deleted or canceled.");
            return FutureUtils.immediateFuture(nyi.a);
        }
        this.lifecycle.transition(2, 3);
        if (this.captureMetadata.getValue().isPresent()) {
            // Set before the task is queued, since the task hands this same request object to
            // saveResult.
            saveRequest.metadata = this.captureMetadata.getValue();
        }
        this.lifecycle.complete();
        this.backgroundExecutor.execute(new SaveAndFinishTask(this, outputFile, inputStream, saveRequest));
        return getResultFuture();
    }

    @Override
    public final String getTag() {
        return TAG;
    }

    @Override
    public final void onMaxDurationReached() {
        Toaster.show(R.string.toast_max_duration_reached, new Object[0]);
    }
}
