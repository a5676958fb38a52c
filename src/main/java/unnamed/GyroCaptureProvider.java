/*
 * Builds a GyroCaptureTask from ten resolved dependencies and registers it as a listener on the
 * Settings2 object before returning it. Along with the capture itself, the task receives the
 * capture's current state, read through getState at provide time. The same executor is handed both
 * to the task and to the listener registration.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class GyroCaptureProvider implements BindingFactory {
    private final Provider2 captureProvider;
    private final Provider2 cameraProvider;
    private final Provider2 firstOptionalProvider;
    private final Provider2 secondOptionalProvider;
    private final Provider2 executorProvider;
    private final Provider2 imageDescriptorProvider;
    private final Provider2 scoreHistoryProvider;
    private final Provider2 scoreSourceProvider;
    private final Provider2 timeSourceProvider;
    private final Provider2 frameAnalyzerProvider;

    public GyroCaptureProvider(final Provider2 captureProvider, final Provider2 cameraProvider, final Provider2 firstOptionalProvider, final Provider2 secondOptionalProvider, final Provider2 executorProvider, final Provider2 imageDescriptorProvider, final Provider2 scoreHistoryProvider, final Provider2 scoreSourceProvider, final Provider2 timeSourceProvider, final Provider2 frameAnalyzerProvider) {
        this.captureProvider = captureProvider;
        this.cameraProvider = cameraProvider;
        this.firstOptionalProvider = firstOptionalProvider;
        this.secondOptionalProvider = secondOptionalProvider;
        this.executorProvider = executorProvider;
        this.imageDescriptorProvider = imageDescriptorProvider;
        this.scoreHistoryProvider = scoreHistoryProvider;
        this.scoreSourceProvider = scoreSourceProvider;
        this.timeSourceProvider = timeSourceProvider;
        this.frameAnalyzerProvider = frameAnalyzerProvider;
    }

    @Override
    public final Object get() {
        final GyroCapture gyroCapture = (GyroCapture)this.captureProvider.get();
        final Settings2 settings2 = (Settings2)this.cameraProvider.get();
        final Maybe firstOptional = (Maybe)this.firstOptionalProvider.get();
        final Maybe secondOptional = (Maybe)this.secondOptionalProvider.get();
        final Executor executor = (Executor)this.executorProvider.get();
        final ImageDescriptor imageDescriptor = (ImageDescriptor)this.imageDescriptorProvider.get();
        final FrameScoreHistory frameScoreHistory = (FrameScoreHistory)this.scoreHistoryProvider.get();
        final ScoreSource scoreSource = (ScoreSource)this.scoreSourceProvider.get();
        // These two casts need the concrete TimeSourceProvider and FrameAnalyzerProvider, whose
        // get methods return typed values directly.
        final TimeSource timeSource = ((TimeSourceProvider)this.timeSourceProvider).get();
        final FrameAnalyzer frameAnalyzer = ((FrameAnalyzerProvider)this.frameAnalyzerProvider).get();
        // getState is read once here, so the task holds the state as it was when get ran.
        final GyroCaptureTask gyroCaptureTask = new GyroCaptureTask(gyroCapture, settings2, firstOptional, secondOptional, executor, gyroCapture.getState(), imageDescriptor, frameScoreHistory, scoreSource, timeSource, frameAnalyzer);
        // Each call to get creates and registers a new task. Calling it twice leaves two tasks
        // listening on the same settings object.
        settings2.addListener(gyroCaptureTask, executor);
        Preconditions2.checkNotNull(gyroCaptureTask, "Cannot return null from a non-@Nullable @Provides method");
        return gyroCaptureTask;
    }
}
