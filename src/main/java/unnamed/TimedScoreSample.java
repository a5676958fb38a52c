/*
 * Immutable sample filled by FrameScoreBundle: a timestamp, a score, and two nza fields for an
 * optional extra timestamp and a point list.
 */
package unnamed;

public final class TimedScoreSample {
    public final nza optionalPoints;
    public final nza optionalTimestamp;
    public final float score;
    public final long timestamp;

    /**
     * The int timestamp is widened to long, so values that FrameScoreBundle narrowed stay in int
     * range.
     */
    public TimedScoreSample(final int n, final nza optionalTimestamp, final float score, final nza optionalPoints) {
        this.timestamp = n;
        this.optionalTimestamp = optionalTimestamp;
        this.score = score;
        this.optionalPoints = optionalPoints;
    }
}
