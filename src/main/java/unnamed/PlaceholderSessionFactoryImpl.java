/*
 * Builds a CaptureSession3 for each capture request from providers held since construction. Every
 * provider is checked for null when the factory is made; create then pulls a value from each one,
 * makes a fresh session executor, scheduler and clock through static factories, and checks every
 * resulting argument, including the caller's, before the session constructor runs.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class PlaceholderSessionFactoryImpl implements PortraitSessionFactoryBase {
    private final Provider2 placeholderFactory;
    private final Provider2 executor;
    private final Provider2 metrics;
    private final Provider2 imageStoreProvider;
    private final Provider2 viewfinderStateProvider;
    private final Provider2 errorReporter;
    private final Provider2 configProvider;
    private final Provider2 sessionState;
    private final Provider2 cameraController;
    private final Provider2 sessionPolicy;
    private final Provider2 mediaStoreWriter;
    private final Provider2 resultHandler;

    /**
     * Indices passed to checkArgument are 1-based constructor positions; the session executor,
     * scheduler handle and clock providers at 2, 4 and 8 are checked but not kept, because create
     * builds those values itself.
     */
    public PlaceholderSessionFactoryImpl(Provider2 placeholderFactory,
                                         Provider2 sessionExecutorProvider,
                                         Provider2 executor,
                                         Provider2 schedulerHandleProvider,
                                         Provider2 metrics,
                                         Provider2 imageStoreProvider,
                                         Provider2 viewfinderStateProvider,
                                         Provider2 captureClockProvider,
                                         Provider2 errorReporter,
                                         Provider2 configProvider,
                                         Provider2 sessionState,
                                         Provider2 cameraController,
                                         Provider2 sessionPolicy,
                                         Provider2 mediaStoreWriter,
                                         Provider2 resultHandler) {
        this.placeholderFactory = checkArgument(placeholderFactory, 1);
        checkArgument(sessionExecutorProvider, 2);
        this.executor = checkArgument(executor, 3);
        checkArgument(schedulerHandleProvider, 4);
        this.metrics = checkArgument(metrics, 5);
        this.imageStoreProvider = checkArgument(imageStoreProvider, 6);
        this.viewfinderStateProvider = checkArgument(viewfinderStateProvider, 7);
        checkArgument(captureClockProvider, 8);
        this.errorReporter = checkArgument(errorReporter, 9);
        this.configProvider = checkArgument(configProvider, 10);
        this.sessionState = checkArgument(sessionState, 11);
        this.cameraController = checkArgument(cameraController, 12);
        this.sessionPolicy = checkArgument(sessionPolicy, 13);
        this.mediaStoreWriter = checkArgument(mediaStoreWriter, 14);
        this.resultHandler = checkArgument(resultHandler, 15);
    }

    /**
     * Returns a non-null argument unchanged so checks can wrap values inline; null throws
     * NullPointerException whose message ends with the given index, such as "Argument index: 9"
     * for a null error reporter.
     */
    private static <T> T checkArgument(T object, int i) {
        if (object != null) {
            return object;
        }
        throw new NullPointerException(new StringBuilder(93).append("@AutoFactory method argument is null but is not marked @Nullable. Argument index: ").append(i).toString());
    }

    @Override
    public final CaptureSession3 create(CaptureRequest2 captureRequest, String name, SessionConfig sessionConfig, CaptureListener captureListener) {
        // Indices here follow CaptureSession3's parameter order, not this factory's constructor: a
        // null name reports 15 and a null listener 17. Each call asks every provider again, and
        // three of them are cast to concrete provider classes, so other Provider2 implementations
        // fail with ClassCastException.
        return new CaptureSession3(checkArgument((PlaceholderManager) this.placeholderFactory.get(), 1), checkArgument(SessionExecutorFactory.create(), 2), checkArgument((Executor) this.executor.get(), 3), checkArgument(SchedulerFactory2.create(), 4), checkArgument((SessionMetrics) this.metrics.get(), 5), checkArgument((ImageStore) ((ImageStoreProvider) this.imageStoreProvider).get(), 6), checkArgument((ViewfinderState) ((ViewfinderStateProvider) this.viewfinderStateProvider).get(), 7), checkArgument(CaptureClockFactory.create(), 8), checkArgument((ErrorReporter) this.errorReporter.get(), 9), checkArgument((CaptureConfig) ((CaptureConfigProvider) this.configProvider).get(), 10), checkArgument((SessionState) this.sessionState.get(), 11), checkArgument((CameraController) this.cameraController.get(), 12), checkArgument(captureRequest, 13), checkArgument((SessionPolicy) this.sessionPolicy.get(), 14), checkArgument(name, 15), checkArgument(sessionConfig, 16), checkArgument(captureListener, 17), checkArgument((MediaStoreWriter) this.mediaStoreWriter.get(), 18), checkArgument((ResultHandler) this.resultHandler.get(), 19));
    }
}
