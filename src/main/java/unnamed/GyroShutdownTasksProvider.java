/*
 * Returns an optional gyro shutdown task. When the time source is active and the feature flag is
 * on, the result holds a GyroStopRunnable; otherwise it is the empty optional. The decision runs
 * inside a trace section that a finally block closes.
 */
package unnamed;

public final class GyroShutdownTasksProvider implements BindingFactory {
    private final Provider2 timeSourceProvider;
    private final Provider2 featureFlagsProvider;
    private final Provider2 cameraProvider;
    private final Provider2 managerProvider;
    private final Provider2 tracerProvider;

    public GyroShutdownTasksProvider(final Provider2 timeSourceProvider, final Provider2 featureFlagsProvider, final Provider2 cameraProvider, final Provider2 managerProvider, final Provider2 tracerProvider) {
        this.timeSourceProvider = timeSourceProvider;
        this.featureFlagsProvider = featureFlagsProvider;
        this.cameraProvider = cameraProvider;
        this.managerProvider = managerProvider;
        this.tracerProvider = tracerProvider;
    }

    @Override
    public final Object get() {
        final TimeSource timeSource = ((TimeSourceProvider)this.timeSourceProvider).get();
        final FeatureFlags featureFlags = (FeatureFlags)this.featureFlagsProvider.get();
        // The camera and manager providers are passed on unresolved, so they are resolved only
        // when the shutdown task runs.
        final Provider2 cameraProvider = this.cameraProvider;
        final Provider2 managerProvider = this.managerProvider;
        final Tracer exposureController = (Tracer)this.tracerProvider.get();
        Maybe2 tasks;
        try {
            exposureController.begin("MICRO_GyroModule#providesShutdownTasks");
            if (timeSource.isActive() && featureFlags.enabled) {
                // GyroStopRunnable takes the manager provider as its registry source and the
                // camera provider as the source of the GyroCaptureState to unregister, so the
                // camera provider must yield that type when the task runs.
                tasks = Maybe2.of(new GyroStopRunnable(exposureController, managerProvider, cameraProvider));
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
