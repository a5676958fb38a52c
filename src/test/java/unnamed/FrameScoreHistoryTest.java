/*
 * Tests FrameScoreHistory lookups by exact timestamp and by nearest timestamp. store writes a
 * score straight into the scores array at the slot that timeIndex.insert returns, holding
 * history.lock while it does so.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class FrameScoreHistoryTest {
    /**
     * The history under test is read from the scores field of the TimedSampler that the provider
     * builds.
     */
    private final FrameScoreHistory history = (FrameScoreHistory) ((TimedSampler) new FrameScoreHistoryProvider(
            FrameScoreHistory::new, () -> Absent.INSTANCE).get()).scores;

    private FrameScore store(long timestamp) {
        FrameScore score = new FrameScore(timestamp, 0.5f, 1, 1, 1, 0, 0, 0, 1, 1, 0.5f, 0, 0, nyi.a, nyi.a);
        synchronized (history.lock) {
            history.scores[history.timeIndex.insert(timestamp)] = score;
        }
        return score;
    }

    @Test
    public void nearestScoreGoesToTheCloserFrameAndTiesToTheLaterOne() {
        assertNull(history.getNearestScore(100L));
        FrameScore first = store(100L);
        FrameScore second = store(200L);
        assertSame(first, history.getScore(100L));
        assertNull(history.getScore(150L));
        // 140 is 40 from 100 and 60 from 200, so the first score wins. 150 is equally far from
        // both, and the tie goes to the later score. Past either end, the closest stored score is
        // returned.
        assertSame(first, history.getNearestScore(140L));
        assertSame(second, history.getNearestScore(150L));
        assertSame(second, history.getNearestScore(900L));
        assertSame(first, history.getNearestScore(10L));
        assertEquals(2, history.getAllScores().size());
    }
}
