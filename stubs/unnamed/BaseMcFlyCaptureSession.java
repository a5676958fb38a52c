// Stand-in for the host's base of the McFly capture session: its lifecycle, capture metadata, background executor, save progress and result, and the file it writes.
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Executor;

public abstract class BaseMcFlyCaptureSession {
    public final SessionLifecycle lifecycle = new SessionLifecycle();
    public final lkz<Maybe> captureMetadata = lkz.a(Absent.INSTANCE);
    public final Executor backgroundExecutor;
    public final SaveProgress progress = new SaveProgress();
    public final SettableFuture<SaveRequest> saveResult = SettableFuture.create();
    public final String sessionName;

    public BaseMcFlyCaptureSession(Executor executor, PlaceholderManager placeholderManager, SessionExecutor sessionExecutor, SessionMetrics metrics, CaptureClock timer, ViewfinderState viewfinderState, ImageStore imageStore, ErrorReporter errorReporter, CaptureConfig captureConfig, Tracer tracer, CameraController cameraController, MediaStoreWriter mediaStoreWriter, ResultHandler resultHandler, SessionPolicy sessionPolicy, TimeoutPolicy timeoutPolicy, SessionState sessionState, CaptureRequest3 captureRequest3, ExposureConfig exposureConfig, Capabilities capabilities, String name, SessionConfig sessionConfig, CaptureListener captureListener, Maybe option1, lkz option2, Maybe option3, Maybe option4) {
        this.backgroundExecutor = executor;
        this.sessionName = name;
    }

    public abstract oxj saveAndFinish(InputStream inputStream, SaveRequest saveRequest);

    public abstract String getTag();

    public abstract void onMaxDurationReached();

    public oxj getResultFuture() {
        return saveResult;
    }

    public FileNamer getFileNamer() {
        return new FileNamer();
    }

    public StreamCopier getStreamCopier() {
        return new StreamCopier();
    }

    public OutputStream openOutputStream(File file) throws IOException {
        return new FileOutputStream(file);
    }

    protected void logOperation(String operation) {
        Logger3.log(getTag(), operation);
    }

    protected void logWarning(String message) {
        Logger3.warn(getTag(), message);
    }
}
