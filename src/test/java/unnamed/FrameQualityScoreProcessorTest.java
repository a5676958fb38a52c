/*
 * Tests FrameQualityScoreProcessor, which turns each new FrameInfo into a score stored in a
 * FrameScoreHistory and, with logSamples on, passes the score to the logger. The config fixes
 * content at 0.5, the motion distance at 0 and the bundle scorer to Absent, so the expected values
 * depend only on frame states and exposure. arrive stores metadata in the Settings2 map and
 * updates latest before notifying the processor, because the encoder inputs supplier reports
 * latest as the newest frame.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Rect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FrameQualityScoreProcessorTest {
    private final Settings2 metadataStore = new Settings2();
    private final FrameScoreHistory history = new FrameScoreHistory();
    private final List<ProtoFrameScore> logged = new ArrayList<>();
    /**
     * Timestamp reported as the newest frame through the encoder inputs provider;
     * onFrameInfoChanged acts on this timestamp.
     */
    private long latest;
    private final FrameQualityScoreProcessor processor;

    public FrameQualityScoreProcessorTest() {
        ScoringConfig config = new ScoringConfig();
        config.motionSharpnessScorer = (GlobalMotionSharpnessScorer) new GlobalMotionSharpnessScorerProvider(
                new DistanceCalculatorProvider((frame1, frame2) -> 0.0f)).get();
        config.contentScorer = (frame, frameInfo) -> 0.5f;
        config.bundleScorer = (frame, frameInfo) -> Absent.INSTANCE;
        config.logSamples = true;
        // Keeps every logged score in order so the test can read the h and d fields of a given
        // sample.
        config.scoreLogger = (timestamp, score) -> logged.add(score);
        processor = (FrameQualityScoreProcessor) new FrameQualityScoreProcessorFactory(() -> config, () -> history,
                () -> metadataStore, new EncoderInputsProviderFactory(() -> () -> latest)).get();
    }

    /**
     * AE, AF, faces, crop, exposure and instant quality are the same for every call; only the
     * timestamp and the white balance state vary.
     */
    private void arrive(long timestamp, int awbState) {
        FrameInfo info = new FrameInfo();
        info.timestamp = timestamp;
        info.aeState = 2;
        info.afState = 4;
        info.awbState = awbState;
        info.faces = new FaceInfo[0];
        info.cropRegion = new Rect(0, 0, 4000, 3000);
        info.exposureTimeNs = 1000000L;
        info.instantQuality = 1.0f;
        // The metadata goes into the store before the processor is told, so it can be found by
        // timestamp when the processor handles it.
        metadataStore.frames.put(timestamp, info);
        latest = timestamp;
        processor.onFrameInfoAdded(info);
    }

    @Test
    public void framesAreScoredFromTheirStatesAndMotion() {
        // Converged white balance, no previous frame for the motion score; a 1 ms exposure makes
        // the smoothed quality term 0.5.
        arrive(1000000000L, 3);
        assertEquals(0.016978f + 0.0838f * 0.5f, history.getScore(1000000000L).quality, 1e-6f);
        // No motion since the last frame scores 1, white balance still converging scores 0.
        arrive(1033000000L, 1);
        assertEquals(0.02175f + 0.0838f * 0.5f, history.getScore(1033000000L).quality, 1e-6f);
        // Both arrivals were logged because logSamples is true.
        assertEquals(2, logged.size());
        assertEquals(1.0f, logged.get(1).h, 0.0f);
        assertEquals(0.0f, logged.get(1).d, 0.0f);

        // A frame already scored or without metadata is left alone.
        processor.onFrameInfoChanged();
        latest = 1066000000L;
        // 1066000000 has no entry in metadataStore.frames, so no score is stored and the log stays
        // at two.
        processor.onFrameInfoChanged();
        assertNull(history.getScore(1066000000L));
        assertEquals(2, logged.size());
    }
}
