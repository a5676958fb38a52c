/*
 * Returns an optional gyro startup task. When the time source is active and the feature flag is
 * on, the result holds a GyroStartupRunnable; otherwise it is the empty optional. The registry and
 * the optional encoder control are resolved here at provide time. The gyro and sink providers are
 * passed on unresolved and are resolved when the task runs.
 */
package unnamed;

public final class GyroStartupTasksProvider implements BindingFactory {
    private final Provider2 gyroProvider;
    private final Provider2 registryProvider;
    private final Provider2 gyroSinkProvider;
    private final Provider2 optionalProvider;
    private final Provider2 timeSourceProvider;
    private final Provider2 featureFlagsProvider;
    private final Provider2 tracerProvider;

    public GyroStartupTasksProvider(final Provider2 gyroProvider, final Provider2 registryProvider, final Provider2 gyroSinkProvider, final Provider2 optionalProvider, final Provider2 timeSourceProvider, final Provider2 featureFlagsProvider, final Provider2 tracerProvider) {
        this.gyroProvider = gyroProvider;
        this.registryProvider = registryProvider;
        this.gyroSinkProvider = gyroSinkProvider;
        this.optionalProvider = optionalProvider;
        this.timeSourceProvider = timeSourceProvider;
        this.featureFlagsProvider = featureFlagsProvider;
        this.tracerProvider = tracerProvider;
    }

    @Override
    public final Object get() {
        final Provider2 gyroProvider = this.gyroProvider;
        final Registry registry = (Registry)this.registryProvider.get();
        final Provider2 gyroSinkProvider = this.gyroSinkProvider;
        // This Maybe is already empty unless the time source is enabled, and the task itself needs
        // the time source to be active as well. Both gates therefore apply to the encoder start.
        // The Maybe is resolved even when no task is built.
        final Maybe encoderControl = ((OptionalIfEnabledProvider)this.optionalProvider).get();
        final TimeSource timeSource = ((TimeSourceProvider)this.timeSourceProvider).get();
        final FeatureFlags featureFlags = (FeatureFlags)this.featureFlagsProvider.get();
        final Tracer exposureController = (Tracer)this.tracerProvider.get();
        Maybe2 tasks;
        // With the time source active but the flag off, or the flag on but the time source
        // inactive, the result is the empty optional.
        if (timeSource.isActive() && featureFlags.enabled) {
            // Unlike the other task providers, nothing here is traced.
            tasks = Maybe2.of(new GyroStartupRunnable(exposureController, gyroSinkProvider, gyroProvider, registry, encoderControl));
        }
        else {
            final int flags = Maybe2.FLAGS;
            tasks = EmptyOptional.INSTANCE;
        }
        Preconditions2.checkNotNull(tasks, "Cannot return null from a non-@Nullable @Provides method");
        return tasks;
    }
}
