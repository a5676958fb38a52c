// Stand-in for the host's frame-ranking configuration: the burst size and how many recent frames
// are kept.
package unnamed;

public class RankConfig implements RankConfigSource {
    public final int burstSize;
    public final int recentFrameCount;

    public RankConfig(int burstSize, int recentFrameCount) {
        this.burstSize = burstSize;
        this.recentFrameCount = recentFrameCount;
    }
}
