/*
 * Builds a PortraitCaptureSession on each call from providers held since construction. The
 * constructor checks every provider for null and keeps the ones createSession reads; createSession
 * asks each kept provider again, makes a new session executor, clock and scheduler through static
 * factories, and checks the values and the caller's arguments against their positions in the
 * session's constructor.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class PortraitSessionFactoryImpl implements PortraitSessionFactory {
    private final Provider2 resolverProvider;
    private final Provider2 placeholderManagerProvider;
    private final Provider2 metricsProvider;
    private final Provider2 imageStoreProvider;
    /**
     * Supplies the value passed to the session as its ZoomState.
     */
    private final Provider2 frameProvider;
    /**
     * Supplies the value passed to the session as its FrameBuffer2.
     */
    private final Provider2 bufferProvider;
    private final Provider2 errorReporterProvider;
    private final Provider2 configProvider;
    private final Provider2 bufferPoolProvider;
    private final Provider2 exposureProvider;
    private final Provider2 cameraProvider;
    private final Provider2 resultSinkProvider;
    private final Provider2 policyProvider;
    private final Provider2 stateProvider;
    private final Provider2 resultHandlerProvider;
    private final Provider2 timeoutProvider;
    /**
     * Holds the constructor's last argument, sessionExecutorProvider; createSession casts its
     * value to Executor. The executorProvider argument at position 2 is only checked for null.
     */
    private final Provider2 executorProvider;

    /**
     * Checks run in parameter order, so the first null argument is the one reported; the providers
     * at 2, 5 and 9 are checked but not stored.
     */
    public PortraitSessionFactoryImpl(Provider2 resolverProvider,
                                      Provider2 executorProvider,
                                      Provider2 placeholderManagerProvider,
                                      Provider2 metricsProvider,
                                      Provider2 timerProvider,
                                      Provider2 imageStoreProvider,
                                      Provider2 frameProvider,
                                      Provider2 bufferProvider,
                                      Provider2 schedulerProvider,
                                      Provider2 errorReporterProvider,
                                      Provider2 configProvider,
                                      Provider2 bufferPoolProvider,
                                      Provider2 exposureProvider,
                                      Provider2 cameraProvider,
                                      Provider2 resultSinkProvider,
                                      Provider2 policyProvider,
                                      Provider2 stateProvider,
                                      Provider2 resultHandlerProvider,
                                      Provider2 timeoutProvider,
                                      Provider2 sessionExecutorProvider) {
        this.resolverProvider = checkArgument(resolverProvider, 1);
        checkArgument(executorProvider, 2);
        this.placeholderManagerProvider = checkArgument(placeholderManagerProvider, 3);
        this.metricsProvider = checkArgument(metricsProvider, 4);
        checkArgument(timerProvider, 5);
        this.imageStoreProvider = checkArgument(imageStoreProvider, 6);
        this.frameProvider = checkArgument(frameProvider, 7);
        this.bufferProvider = checkArgument(bufferProvider, 8);
        checkArgument(schedulerProvider, 9);
        this.errorReporterProvider = checkArgument(errorReporterProvider, 10);
        this.configProvider = checkArgument(configProvider, 11);
        this.bufferPoolProvider = checkArgument(bufferPoolProvider, 12);
        this.exposureProvider = checkArgument(exposureProvider, 13);
        this.cameraProvider = checkArgument(cameraProvider, 14);
        this.resultSinkProvider = checkArgument(resultSinkProvider, 15);
        this.policyProvider = checkArgument(policyProvider, 16);
        this.stateProvider = checkArgument(stateProvider, 17);
        this.resultHandlerProvider = checkArgument(resultHandlerProvider, 18);
        this.timeoutProvider = checkArgument(timeoutProvider, 19);
        this.executorProvider = checkArgument(sessionExecutorProvider, 20);
    }

    /**
     * Passes non-null values through for inline use; null throws NullPointerException ending in
     * the given index, such as "Argument index: 21" for a null captureDir.
     */
    private static <T> T checkArgument(T object, int i) {
        if (object != null) {
            return object;
        }
        throw new NullPointerException(new StringBuilder(93).append("@AutoFactory method argument is null but is not marked @Nullable. Argument index: ").append(i).toString());
    }

    @Override
    public final PortraitCaptureSession createSession(String captureDir, SessionConfig sessionConfig, CaptureListener captureListener, Maybe bitrate) {
        // Indices follow PortraitCaptureSession's parameter order: captureDir becomes the
        // session's name argument at 21 and bitrate is 24. Every provider is asked again on each
        // call, and three are cast to concrete provider classes, so other Provider2
        // implementations fail with ClassCastException.
        return new PortraitCaptureSession(checkArgument(((ApplicationContentResolverFactory) this.resolverProvider).get(), 1), checkArgument(SessionExecutorFactory.create(), 2), checkArgument((PlaceholderManager) this.placeholderManagerProvider.get(), 3), checkArgument((SessionMetrics) this.metricsProvider.get(), 4), CaptureClockFactory.create(), checkArgument((ImageStore) ((ImageStoreProvider) this.imageStoreProvider).get(), 6), checkArgument((ZoomState) this.frameProvider.get(), 7), checkArgument((FrameBuffer2) this.bufferProvider.get(), 8), checkArgument(SchedulerFactory2.create(), 9), checkArgument((ErrorReporter) this.errorReporterProvider.get(), 10), checkArgument((CaptureConfig) ((CaptureConfigProvider) this.configProvider).get(), 11), checkArgument((ImageBufferPool) this.bufferPoolProvider.get(), 12), checkArgument((Tracer) this.exposureProvider.get(), 13), checkArgument((CameraController) this.cameraProvider.get(), 14), checkArgument((ResultSink) this.resultSinkProvider.get(), 15), checkArgument((SessionPolicy) this.policyProvider.get(), 16), checkArgument((SessionState) this.stateProvider.get(), 17), checkArgument((ResultHandler) this.resultHandlerProvider.get(), 18), checkArgument((TimeoutPolicy) this.timeoutProvider.get(), 19), checkArgument((Executor) this.executorProvider.get(), 20), checkArgument(captureDir, 21), checkArgument(sessionConfig, 22), checkArgument(captureListener, 23), checkArgument(bitrate, 24));
    }
}
