/*
 * Returns the optional encoder startup task and, on every call, updates global state. It installs
 * the resolved capabilities as Logs.logger and, when they report HDR, logs and turns on
 * LeakDetector, which EncoderShutdownTask checks later. The task itself is built inside a trace
 * section only when the time source is active and the feature flag is on.
 */
package unnamed;

public final class StartupTasksProvider implements BindingFactory {
    private final Provider2 providerA;
    private final Provider2 providerB;
    private final Provider2 providerC;
    private final Provider2 providerD;
    private final Provider2 providerE;
    private final Provider2 providerF;
    private final Provider2 timeSourceProvider;
    private final Provider2 featureProvider;
    private final Provider2 featureFlagsProvider;
    private final Provider2 tracerProvider;

    public StartupTasksProvider(final Provider2 providerA, final Provider2 providerB, final Provider2 providerC, final Provider2 providerD, final Provider2 providerE, final Provider2 providerF, final Provider2 timeSourceProvider, final Provider2 featureProvider, final Provider2 featureFlagsProvider, final Provider2 tracerProvider) {
        this.providerA = providerA;
        this.providerB = providerB;
        this.providerC = providerC;
        this.providerD = providerD;
        this.providerE = providerE;
        this.providerF = providerF;
        this.timeSourceProvider = timeSourceProvider;
        this.featureProvider = featureProvider;
        this.featureFlagsProvider = featureFlagsProvider;
        this.tracerProvider = tracerProvider;
    }

    @Override
    public final Object get() {
        final Provider2 providerA = this.providerA;
        final Provider2 providerB = this.providerB;
        final Provider2 providerC = this.providerC;
        final Provider2 providerD = this.providerD;
        final Provider2 providerE = this.providerE;
        final Provider2 providerF = this.providerF;
        final TimeSource timeSource = ((TimeSourceProvider)this.timeSourceProvider).get();
        final Capabilities capabilities = (Capabilities)this.featureProvider.get();
        final FeatureFlags featureFlags = (FeatureFlags)this.featureFlagsProvider.get();
        final Tracer exposureController = (Tracer)this.tracerProvider.get();
        // Each call overwrites this static, so later Logs use sees the capabilities from the most
        // recent call.
        Logs.logger = capabilities;
        final Encoding encoding = EncoderSettings.DEFAULT;
        // These steps run before the active and flag check, so they happen even when no task is
        // returned. The shown code only ever sets LeakDetector.enabled to true.
        if (capabilities.isHdr()) {
            Logger3.log("MVEncModule");
            LeakDetector.enabled = true;
        }
        Maybe2 tasks;
        try {
            exposureController.begin("MICRO_EncoderModule#providesStartupTasks");
            if (timeSource.isActive() && featureFlags.enabled) {
                // The six providers are passed unresolved, in the order E, A, B, C, D, F.
                tasks = Maybe2.of(new EncoderStartupTask(exposureController, providerE, providerA, providerB, providerC, providerD, providerF));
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
