package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GlobalMotionSharpnessScorerTest {
    private float distance;
    private final GlobalMotionSharpnessScorer scorer = (GlobalMotionSharpnessScorer) new GlobalMotionSharpnessScorerProvider(
            new DistanceCalculatorProvider((frame1, frame2) -> distance)).get();

    private static FrameInfo frame(long timestampNs, long exposureTimeNs) {
        FrameInfo frame = new FrameInfo();
        frame.timestamp = timestampNs;
        frame.exposureTimeNs = exposureTimeNs;
        return frame;
    }

    @Test
    public void motionDuringTheExposureLowersTheScore() {
        // Without a recent previous frame there is no score.
        assertEquals(0.0f, scorer.computeScore(frame(1000000000L, 10000000L)), 0.0f);
        distance = 0.0f;
        assertEquals(1.0f, scorer.computeScore(frame(1033000000L, 10000000L)), 1e-6f);
        // 33 per 33 ms over a 20 ms exposure is a motion of 20: exp(-1).
        distance = 33.0f;
        assertEquals((float) Math.exp(-1.0), scorer.computeScore(frame(1066000000L, 20000000L)), 1e-4f);
        // A gap of 100 ms or more leaves the frame unscored again.
        assertEquals(0.0f, scorer.computeScore(frame(1166000000L, 10000000L)), 0.0f);
    }
}
