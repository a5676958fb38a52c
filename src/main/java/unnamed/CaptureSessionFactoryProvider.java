/*
 * Builds a CaptureSessionFactory from fifteen providers, one per constructor parameter. Each get()
 * resolves fourteen of them and casts each result to its parameter type, so a provider of the
 * wrong type fails there with ClassCastException. The session supplier is passed through
 * unresolved, so the factory looks up a session only when one is configured.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class CaptureSessionFactoryProvider implements plx {
    private final pmr executorProvider;
    private final pmr callbackExecutorProvider;
    private final pmr tracerProvider;
    private final pmr lifecycleProvider;
    private final pmr recorderProvider;
    private final pmr encoderConfigProvider;
    private final pmr surfaceConfigProvider;
    private final pmr processorProvider;
    private final pmr videoOutputProvider;
    private final pmr sessionFactoryProvider;
    private final pmr frameBufferProvider;
    private final pmr pipelineProvider;
    /**
     * The only provider handed to the factory itself rather than its value.
     */
    private final pmr sessionSupplierProvider;
    private final pmr cameraConfigProvider;
    private final pmr resourceGuardProvider;

    /**
     * Argument order mirrors the CaptureSessionFactory constructor. Because every parameter is a
     * pmr, swapping two would still compile and only fail at get().
     */
    public CaptureSessionFactoryProvider(
            pmr executorProvider,
            pmr callbackExecutorProvider,
            pmr tracerProvider,
            pmr lifecycleProvider,
            pmr recorderProvider,
            pmr encoderConfigProvider,
            pmr surfaceConfigProvider,
            pmr processorProvider,
            pmr videoOutputProvider,
            pmr sessionFactoryProvider,
            pmr frameBufferProvider,
            pmr pipelineProvider,
            pmr sessionSupplierProvider,
            pmr cameraConfigProvider,
            pmr resourceGuardProvider) {
        this.executorProvider = executorProvider;
        this.callbackExecutorProvider = callbackExecutorProvider;
        this.tracerProvider = tracerProvider;
        this.lifecycleProvider = lifecycleProvider;
        this.recorderProvider = recorderProvider;
        this.encoderConfigProvider = encoderConfigProvider;
        this.surfaceConfigProvider = surfaceConfigProvider;
        this.processorProvider = processorProvider;
        this.videoOutputProvider = videoOutputProvider;
        this.sessionFactoryProvider = sessionFactoryProvider;
        this.frameBufferProvider = frameBufferProvider;
        this.pipelineProvider = pipelineProvider;
        this.sessionSupplierProvider = sessionSupplierProvider;
        this.cameraConfigProvider = cameraConfigProvider;
        this.resourceGuardProvider = resourceGuardProvider;
    }

    @Override
    public final CaptureSessionFactory get() {
        // Every call constructs a new factory and calls each of the fourteen resolved providers
        // once, in parameter order.
        return new CaptureSessionFactory(
                (Executor) this.executorProvider.get(),
                (CameraExecutor) this.callbackExecutorProvider.get(),
                (Tracer) this.tracerProvider.get(),
                (LifecycleHandle) this.lifecycleProvider.get(),
                (RecordingSession) this.recorderProvider.get(),
                (EncoderConfig) this.encoderConfigProvider.get(),
                (SurfaceConfig) this.surfaceConfigProvider.get(),
                (RecorderHolder) this.processorProvider.get(),
                (ModeTracker) this.videoOutputProvider.get(),
                (SessionFactory) this.sessionFactoryProvider.get(),
                (FrameBuffer) this.frameBufferProvider.get(),
                (RecordingEffects) this.pipelineProvider.get(),
                this.sessionSupplierProvider,
                (CameraConfig) this.cameraConfigProvider.get(),
                (RecordingSurfaceSource) this.resourceGuardProvider.get());
    }
}
