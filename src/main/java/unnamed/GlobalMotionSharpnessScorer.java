/*
 * Scores sharpness from motion between consecutive frames. The distance between the previous and
 * current FrameInfo is divided by their timestamp gap, scaled by -0.05 and by exposure, then
 * exponentiated. previousMetadata is replaced on every call, so calls must arrive in frame order.
 */
package unnamed;

import android.util.Log;

public final class GlobalMotionSharpnessScorer {
    private final DistanceCalculator motionScorer;
    private FrameInfo previousMetadata;

    public GlobalMotionSharpnessScorer(final DistanceCalculator motionScorer) {
        nzd.a(motionScorer);
        this.motionScorer = motionScorer;
    }

    private synchronized boolean isPreviousFrameRecent(final long n) {
        if (this.previousMetadata != null) {
            final long b = this.previousMetadata.timestamp;
            // The previous frame counts only if it is strictly earlier and at most 99,999,999
            // before n. With n = 100,000,999, a previous timestamp of 1,000 still qualifies.
            if (b < n && b >= -99999999L + n) {
                return true;
            }
        }
        return false;
    }

    public final synchronized float computeScore(final FrameInfo frameInfo) {
        nzd.a(frameInfo);
        float n;
        if (this.isPreviousFrameRecent(frameInfo.timestamp)) {
            // Example: a distance-to-gap ratio of 1e-6 with exposure 10,000,000 gives exp(-0.5) ≈
            // 0.607.
            n = (float)Math.exp(this.motionScorer.distance(this.previousMetadata, frameInfo) / (frameInfo.timestamp - this.previousMetadata.timestamp) * -0.05f * frameInfo.exposureTimeNs);
        }
        else {
            final long b = frameInfo.timestamp;
            Log.w("GlobalMotionSharpnessFrameQualityScorer", new StringBuilder(66).append("Could not find previous metadata for frame at ").append(b).toString());
            n = 0.0f;
        }
        // Updated even when scoring fell back to 0, so the next frame can compare against this
        // one.
        this.previousMetadata = frameInfo;
        return n;
    }
}
