// Stand-in for the host's flags read by the frame quality scorer.
package unnamed;

public interface FrameQualityFlags {
    boolean isFrameQualityScoringEnabled();
}
