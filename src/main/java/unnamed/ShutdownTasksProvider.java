/*
 * Returns the optional encoder shutdown task. Inside a trace section closed by finally, it builds
 * an EncoderShutdownTask when the time source is active and the feature flag is on; otherwise it
 * returns the empty optional. None of the four providers handed to the task are resolved here.
 */
package unnamed;

public final class ShutdownTasksProvider implements BindingFactory {
    private final Provider2 timeSourceProvider;
    private final Provider2 executorProvider;
    private final Provider2 handlerProvider;
    private final Provider2 featureFlagsProvider;
    private final Provider2 sharedProvider;
    private final Provider2 gyroProvider;
    private final Provider2 tracerProvider;

    public ShutdownTasksProvider(final Provider2 timeSourceProvider, final Provider2 executorProvider, final Provider2 handlerProvider, final Provider2 featureFlagsProvider, final Provider2 sharedProvider, final Provider2 gyroProvider, final Provider2 tracerProvider) {
        this.timeSourceProvider = timeSourceProvider;
        this.executorProvider = executorProvider;
        this.handlerProvider = handlerProvider;
        this.featureFlagsProvider = featureFlagsProvider;
        this.sharedProvider = sharedProvider;
        this.gyroProvider = gyroProvider;
        this.tracerProvider = tracerProvider;
    }

    @Override
    public final Object get() {
        final TimeSource timeSource = ((TimeSourceProvider)this.timeSourceProvider).get();
        final Provider2 executorProvider = this.executorProvider;
        final Provider2 handlerProvider = this.handlerProvider;
        final FeatureFlags featureFlags = (FeatureFlags)this.featureFlagsProvider.get();
        final Provider2 sharedProvider = this.sharedProvider;
        final Provider2 gyroProvider = this.gyroProvider;
        final Tracer exposureController = (Tracer)this.tracerProvider.get();
        Maybe2 tasks;
        try {
            exposureController.begin("MICRO_EncoderModule#providesShutdownTasks");
            if (timeSource.isActive() && featureFlags.enabled) {
                // Argument order maps the providers onto EncoderShutdownTask's parameters. The
                // gyro provider serves as the SessionStateDispatcher source and the shared
                // provider as the ProcessingConfig source. The handler provider serves as the
                // AttachRegistry source and the executor provider as the PerCameraResources
                // source. Each must yield that type when the task runs, or its cast fails.
                tasks = Maybe2.of(new EncoderShutdownTask(exposureController, gyroProvider, sharedProvider, handlerProvider, executorProvider));
            }
            else {
                final int flags = Maybe2.FLAGS;
                tasks = EmptyOptional.INSTANCE;
            }
        }
        finally {
            // The finally block ends the trace even if building the task throws.
            exposureController.end();
        }
        Preconditions2.checkNotNull(tasks, "Cannot return null from a non-@Nullable @Provides method");
        return tasks;
    }
}
