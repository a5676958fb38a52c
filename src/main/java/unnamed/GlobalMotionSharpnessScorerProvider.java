package unnamed;

public final class GlobalMotionSharpnessScorerProvider implements plx {
    private final pmr motionScorerProvider;

    public GlobalMotionSharpnessScorerProvider(final pmr motionScorerProvider) {
        this.motionScorerProvider = motionScorerProvider;
    }

    @Override
    public final Object get() {
        // The provider must be a DistanceCalculatorProvider. Every call returns a scorer with its
        // own previous-frame state.
        final DistanceCalculator distanceCalculator = ((DistanceCalculatorProvider) motionScorerProvider).get();
        return new GlobalMotionSharpnessScorer(distanceCalculator);
    }
}
