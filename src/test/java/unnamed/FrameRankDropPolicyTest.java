/*
 * Tests the frame drop policy built from RankConfig(3, 2), a mode supplier, and a range checker
 * whose slow answer the test can toggle. selectDropIndex picks the index of the frame to drop from
 * a list of frames 100 ms apart, and getBurstTimestamps reports the bursts the policy has
 * recorded. mode and slow are read on each call, so changing them between calls changes the next
 * choice.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FrameRankDropPolicyTest {
    /**
     * Read by the mode supplier on each selectDropIndex call; the second test switches it from 0
     * to 1.
     */
    private int mode = 0;
    private boolean slow = false;

    private final FrameDropPolicy policy = (FrameDropPolicy) new FrameRankDropPolicyFactory(
            new RankConfigSupplier(new RankConfig(3, 2)),
            new ModeSourceProvider(() -> mode),
            () -> new RangeChecker() {
                @Override
                public boolean isSlow(TimestampRange range) {
                    return slow;
                }

                @Override
                public boolean isFast(TimestampRange range) {
                    return false;
                }
            }).get();

    /**
     * Frame i has timestamp i × 100,000,000 ns, so frames are 100 ms apart. The list is raw
     * because selectDropIndex takes an untyped list.
     */
    private static List frames(int count) {
        List frames = new ArrayList();
        for (int i = 0; i < count; i++) {
            long timestamp = i * 100000000L;
            frames.add((Frame) () -> timestamp);
        }
        return frames;
    }

    @Test
    public void keepsBurstsAndRecentFrames() {
        List frames = frames(8);
        // The first three frames form a burst and the last two are recent: frame 3 goes.
        assertEquals(3, policy.selectDropIndex(frames));
        List bursts = policy.getBurstTimestamps();
        assertEquals(1, bursts.size());
        assertEquals(Arrays.asList(0L, 100000000L, 200000000L), ((TimestampSource) bursts.get(0)).getTimestamps());

        // A burst of slow motion goes before any other frame, and is forgotten.
        frames.remove(3);
        slow = true;
        assertEquals(2, policy.selectDropIndex(frames));
        assertEquals(0, policy.getBurstTimestamps().size());
    }

    @Test
    public void modeOneDropsTheOldestFrame() {
        policy.selectDropIndex(frames(8));
        // A mode 0 call has already recorded a burst. After switching to mode 1, index 0 is chosen
        // and the recorded bursts are cleared.
        mode = 1;
        assertEquals(0, policy.selectDropIndex(frames(8)));
        assertEquals(0, policy.getBurstTimestamps().size());
    }
}
