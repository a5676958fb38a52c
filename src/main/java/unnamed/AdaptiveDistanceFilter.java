/*
 * Rejects a frame when its distance to the compared frame exceeds a threshold. For pairs at most
 * 200 ms apart, each call re-derives that threshold from the lowest distance-per-second rate seen
 * so far; pairs further apart reuse the last threshold.
 */
package unnamed;

/**
 * Frame filter that rejects frames whose distance from the compared frame exceeds a threshold
 *
 * <p>The threshold adapts to the smallest distance per second seen between close frames.
 */
final class AdaptiveDistanceFilter implements FrameFilter {
    private final DistanceCalculator distanceCalculator;
    /**
     * Lowest rate seen so far; it only ever decreases, and it starts at MAX_VALUE so the first
     * valid rate replaces it.
     */
    private volatile float minRatio;
    private volatile float threshold;

    public AdaptiveDistanceFilter(DistanceCalculator distanceCalculator) {
        this.distanceCalculator = distanceCalculator;
        this.minRatio = Float.MAX_VALUE;
        // Used until the first pair at most 200 ms apart arrives.
        this.threshold = 300.0f;
    }

    @Override
    public final String getName() {
        return "adaptive distance";
    }

    @Override
    public final boolean rejects(FrameInfo frame1, FrameInfo frame2) {
        float distance = distanceCalculator.distance(frame1, frame2);
        long timeDiff = Math.abs(frame2.timestamp - frame1.timestamp);

        if (timeDiff <= 200000000L) {
            // Timestamps are in nanoseconds, so distance 5 over 50,000,000 ns gives 5 × 1e9 / 5e7
            // = 100 per second; 0 over 0 gives NaN and is skipped.
            float ratio = (float) ((distance * 1.0E9d) / timeDiff);
            if (!Float.isNaN(ratio)) minRatio = Math.min(minRatio, ratio);

            float minRatio = this.minRatio;
            float threshold = 20.0f;
            if (minRatio > 1000.0f) {
                threshold = 0.0f;
            } else if (!(minRatio < 150.0f)) {
                // Rates from 150 to 200 map linearly onto 20 to 300, so 175 gives 20 + 25 × 280 /
                // 50 = 160; rates above 200 and up to 1000 give 300.
                threshold = !(minRatio > 200.0f) ? 20.0f + ((minRatio + -150.0f) * 280.0f) / 50.0f : 300.0f;
            }

            this.threshold = threshold;
        }

        return distance > threshold;
    }
}
