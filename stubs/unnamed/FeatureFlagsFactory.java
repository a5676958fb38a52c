// Stand-in for the host's provider of the frame quality flags: returns the ones it was given.
package unnamed;

public class FeatureFlagsFactory implements Factory<FrameQualityFlags> {
    private final FrameQualityFlags flags;

    public FeatureFlagsFactory(FrameQualityFlags flags) {
        this.flags = flags;
    }

    @Override
    public FrameQualityFlags get() {
        return flags;
    }
}
