package unnamed;

public final class FrameRankDropPolicyFactory implements unnamed.Factory {
    private final unnamed.Provider2 configProvider;
    private final unnamed.Provider2 modeProvider;
    private final unnamed.Provider2 rangeCheckerProvider;

    public FrameRankDropPolicyFactory(final unnamed.Provider2 configProvider,
            final unnamed.Provider2 modeProvider,
            final unnamed.Provider2 rangeCheckerProvider) {
        this.configProvider = configProvider;
        this.modeProvider = modeProvider;
        this.rangeCheckerProvider = rangeCheckerProvider;
    }

    @Override
    public final Object get() {
        // The config and mode providers are cast themselves rather than unwrapped with get(). The
        // range checker is wrapped via Providers.lazy and read through the LazyProvider at every
        // burst check.
        final unnamed.RankConfigSource config = ((unnamed.RankConfigSupplier) configProvider).get();
        final unnamed.ModeSource mode = ((unnamed.ModeSourceProvider) modeProvider).get();
        final unnamed.LazyProvider rangeChecker = unnamed.Providers
                .lazy(rangeCheckerProvider);
        return new FrameRankDropPolicy(config, mode, rangeChecker);
    }
}
