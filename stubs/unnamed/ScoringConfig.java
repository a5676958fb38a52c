// Stand-in for the host's frame quality scoring setup: the scorers, the samples and the switches.
package unnamed;

public class ScoringConfig {
    public GlobalMotionSharpnessScorer motionSharpnessScorer;
    public SmoothedValue smoother = new SmoothedValue();
    public ContentScorer contentScorer;
    public OrientationTracker orientationTracker = new OrientationTracker();
    public BundleScorer bundleScorer;
    public TimedSamples poseSamples = new TimedSamples();
    public boolean logSamples;
    public ScoreLogger scoreLogger;
    public boolean useAlternativeWeights;
    public boolean separateNoFaceWeights;
}
