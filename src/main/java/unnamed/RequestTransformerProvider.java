/*
 * Returns an optional Camera2RequestTransformer. When the time source is active and the feature
 * flag is on, the transformer is resolved inside a trace section and wrapped. Otherwise the empty
 * optional is returned without resolving the transformer or opening a trace.
 */
package unnamed;

public final class RequestTransformerProvider implements BindingFactory {
    private final Provider2 transformerProvider;
    private final Provider2 timeSourceProvider;
    private final Provider2 featureFlagsProvider;
    private final Provider2 tracerProvider;

    public RequestTransformerProvider(final Provider2 transformerProvider, final Provider2 timeSourceProvider, final Provider2 featureFlagsProvider, final Provider2 tracerProvider) {
        this.transformerProvider = transformerProvider;
        this.timeSourceProvider = timeSourceProvider;
        this.featureFlagsProvider = featureFlagsProvider;
        this.tracerProvider = tracerProvider;
    }

    @Override
    public final Object get() {
        final Provider2 transformerProvider = this.transformerProvider;
        final TimeSource timeSource = ((TimeSourceProvider)this.timeSourceProvider).get();
        final FeatureFlags featureFlags = (FeatureFlags)this.featureFlagsProvider.get();
        final Tracer exposureController = (Tracer)this.tracerProvider.get();
        Maybe2 transformers;
        // Only this branch is traced, unlike the task providers, which trace both branches.
        if (timeSource.isActive() && featureFlags.enabled) {
            try {
                exposureController.begin("MICRO_GyroModule#provideRequestTransformer");
                transformers = Maybe2.of((Camera2RequestTransformer)transformerProvider.get());
            }
            finally {
                // Closes the trace even if resolving the transformer throws.
                exposureController.end();
            }
        }
        else {
            final int flags = Maybe2.FLAGS;
            transformers = EmptyOptional.INSTANCE;
        }
        Preconditions2.checkNotNull(transformers, "Cannot return null from a non-@Nullable @Provides method");
        return transformers;
    }
}
