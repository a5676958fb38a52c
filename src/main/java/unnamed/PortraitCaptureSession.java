/*
 * Capture session for portrait mode that fills the base session's hooks: it checks that the mode
 * is portrait, registers and releases its capture callback, and hands the processed output to a
 * ResultSink. Apart from the sink, every constructor argument goes straight to the base class,
 * with executor moved to just before bitrate.
 */
package unnamed;

import android.content.ContentResolver;

import java.util.concurrent.Executor;

public final class PortraitCaptureSession extends BaseCaptureSession {
    private static final String TAG = Logger3.createTag("PortraitCaptureSess");
    private final ResultSink resultSink;

    public PortraitCaptureSession(ContentResolver contentResolver,
                                  SessionExecutor sessionExecutor,
                                  PlaceholderManager placeholderManager,
                                  SessionMetrics metrics,
                                  CaptureClock captureClock,
                                  ImageStore imageStore,
                                  ZoomState zoomState,
                                  FrameBuffer2 frameBuffer,
                                  SchedulerHandle schedulerHandle,
                                  ErrorReporter errorReporter,
                                  CaptureConfig config,
                                  ImageBufferPool imageBufferPool,
                                  Tracer exposureController,
                                  CameraController cameraController, ResultSink resultSink, SessionPolicy sessionPolicy, SessionState sessionState, ResultHandler resultHandler, TimeoutPolicy timeoutPolicy, Executor executor, String name, SessionConfig sessionConfig, CaptureListener captureListener, Maybe bitrate) {
        super(contentResolver, sessionExecutor, placeholderManager, metrics, captureClock, imageStore, zoomState, frameBuffer, schedulerHandle, errorReporter, config, imageBufferPool, exposureController, cameraController, sessionPolicy, sessionState, resultHandler, timeoutPolicy, name, sessionConfig, captureListener, executor, bitrate);
        this.resultSink = resultSink;
    }

    @Override
    public final String getTag() {
        return TAG;
    }

    @Override
    protected final void validateCaptureMode() {
        nzd.a(this.captureMode == CaptureMode.PORTRAIT);
    }

    @Override
    protected final void registerCallback() {
        // Uses the captureCallback field that releaseCallback releases, so both hooks act on one
        // object.
        getCallbackRegistry().register(this.captureCallback);
    }

    @Override
    protected final void maybeDeliverResult() {
        // Output is delivered only when exactly one image is held; with none or several, nothing
        // is sent.
        if (this.images.size() == 1) {
            ResultSink sink = this.resultSink;
            oxj resultFuture = this.resultFuture;
            nzd.a(resultFuture);
            // The result future is read as an ImageProcessor, and its output, not the processor,
            // goes to the sink with DeliveryMode.NONE.
            sink.deliver(((ImageProcessor) FutureUtils.getDone(resultFuture)).getOutput(), DeliveryMode.NONE);
        }
    }

    @Override
    protected final void releaseCallback() {
        this.captureCallback.release();
    }
}
