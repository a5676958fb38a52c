// Stand-in for the host's global motion measure between two frames.
package unnamed;

public interface DistanceCalculator {
    float distance(FrameInfo frame1, FrameInfo frame2);
}
