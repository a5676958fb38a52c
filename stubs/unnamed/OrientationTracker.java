// Stand-in for the host's tracker of the camera orientation: its samples by timestamp.
package unnamed;

public class OrientationTracker {
    public final TimedSamples samples = new TimedSamples();
}
