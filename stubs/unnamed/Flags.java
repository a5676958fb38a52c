// Stand-in for the host's feature flags of capture sessions.
package unnamed;

public final class Flags {

    public static final FeatureFlag CLEAR_STREAM_OVERRIDES = new FeatureFlag("clear_stream_overrides");
    public static final FeatureFlag RECORDING_EFFECTS = new FeatureFlag("recording_effects");

    private Flags() {}
}
