/*
 * Holds the collaborators needed to create and tear down a video capture session. These are the
 * executors, tracer, recorder, surface source, effects pipeline and camera configuration read by
 * CaptureSessionCreator, SessionConfigurer and SessionCloser. Apart from close(), it carries no
 * logic of its own.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class CaptureSessionFactory implements Component {
    public static final String TAG = Logger3.createTag("CdrCCSFactory");
    /**
     * The constructor does not set this. SessionCloser completes it with true after shutting the
     * recorder down, or with the exception that stopped it.
     */
    public oxz sessionCompleter;
    public final Executor executor;
    public final CameraExecutor callbackExecutor;
    public final Tracer tracer;
    private final LifecycleHandle lifecycle;
    public final RecordingSession recorder;
    public final EncoderConfig encoderConfig;
    public final SurfaceConfig surfaceConfig;
    public final RecorderHolder processor;
    public final ModeTracker videoOutput;
    public final SessionFactory sessionFactory;
    public final FrameBuffer frameBuffer;
    public final RecordingEffects pipeline;
    /**
     * Kept as a provider and resolved only when SessionConfigurer asks for a session, not at
     * construction.
     */
    public final pmr sessionSupplier;
    public final CameraConfig cameraConfig;
    /**
     * Queried first for the recording stream's surface; the recorder engine is only the fallback.
     */
    public final RecordingSurfaceSource resourceGuard;

    public CaptureSessionFactory(
            Executor executor,
            CameraExecutor callbackExecutor,
            Tracer tracer,
            LifecycleHandle lifecycle,
            RecordingSession recorder,
            EncoderConfig encoderConfig,
            SurfaceConfig surfaceConfig,
            RecorderHolder processor,
            ModeTracker videoOutput,
            SessionFactory sessionFactory,
            FrameBuffer frameBuffer,
            RecordingEffects pipeline,
            pmr sessionSupplier,
            CameraConfig cameraConfig,
            RecordingSurfaceSource resourceGuard) {
        this.executor = executor;
        this.callbackExecutor = callbackExecutor;
        this.tracer = tracer;
        this.lifecycle = lifecycle;
        this.recorder = recorder;
        this.encoderConfig = encoderConfig;
        this.surfaceConfig = surfaceConfig;
        this.processor = processor;
        this.videoOutput = videoOutput;
        this.sessionFactory = sessionFactory;
        this.frameBuffer = frameBuffer;
        this.pipeline = pipeline;
        this.sessionSupplier = sessionSupplier;
        this.cameraConfig = cameraConfig;
        this.resourceGuard = resourceGuard;
    }

    @Override
    public final void close() {
        // The recorder holder is released before the lifecycle handle is closed.
        this.processor.release();
        this.lifecycle.close();
    }
}
