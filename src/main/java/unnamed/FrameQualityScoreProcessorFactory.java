/*
 * Builds a new FrameQualityScoreProcessor on every get() from four injected providers, so each
 * processor has its own lastFrameTimestamp. Three providers are read through get() and cast. The
 * buffer provider must be an EncoderInputsProviderFactory, whose typed get() supplies the
 * FrameBuffer2; otherwise the cast throws ClassCastException.
 */
package unnamed;

public final class FrameQualityScoreProcessorFactory implements plx {
    private final pmr configProvider;
    private final pmr frameScoresProvider;
    private final pmr metadataStoreProvider;
    private final pmr scoreWriterProvider;

    public FrameQualityScoreProcessorFactory(
            pmr configProvider,
            pmr frameScoresProvider,
            pmr metadataStoreProvider,
            pmr scoreStoreProvider) {
        this.configProvider = configProvider;
        this.frameScoresProvider = frameScoresProvider;
        this.metadataStoreProvider = metadataStoreProvider;
        this.scoreWriterProvider = scoreStoreProvider;
    }

    @Override
    public final Object get() {
        ScoringConfig scoringConfig = (ScoringConfig) this.configProvider.get();
        FrameScoreHistory frameScores = (FrameScoreHistory) this.frameScoresProvider.get();
        Settings2 metadataStore = (Settings2) this.metadataStoreProvider.get();
        FrameBuffer2 scoreWriter = ((EncoderInputsProviderFactory) this.scoreWriterProvider).get();
        return new FrameQualityScoreProcessor(
                scoringConfig,
                frameScores,
                metadataStore,
                scoreWriter);
    }
}
