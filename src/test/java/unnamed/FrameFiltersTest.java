/*
 * Tests the six frame filters built by FilterListProvider by handing each a pair of FrameInfo
 * values and checking whether it rejects them. The distance calculator lambda returns the mutable
 * distance field, so a test sets the apparent motion between frames just before each rejects call.
 * The time source passed in does nothing. Filters are looked up by their getName string, and the
 * motion filters carry state from one call to the next, so the order of calls inside a test
 * matters.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FrameFiltersTest {
    /**
     * Read by the distance lambda on every call, so changing it between rejects calls changes the
     * motion each filter sees for the next pair.
     */
    private float distance = 0.0f;
    private final List filters = new FilterListProvider(
            new DistanceCalculatorProvider((frame1, frame2) -> distance),
            new TimeSourceProvider(() -> {})).get();

    /**
     * Converts milliseconds to the nanosecond timestamp the filters use, e.g. 33 ms becomes
     * 33,000,000 ns. The crop, iso, gain and 10 ms exposure are fixed so that two frames built
     * here match in every state.
     */
    private static FrameInfo frame(long timestampMs) {
        FrameInfo frame = new FrameInfo();
        frame.timestamp = timestampMs * 1000000L;
        frame.cropRegion = new Rect(0, 0, 4000, 3000);
        frame.iso = 100;
        frame.gain = 100;
        frame.exposureTimeNs = 10000000L;
        return frame;
    }

    /**
     * Linear search by exact name. An unknown name fails the test with that name as its message
     * instead of returning null.
     */
    private FrameFilter filter(String name) {
        for (Object filter : filters) {
            if (((FrameFilter) filter).getName().equals(name)) {
                return (FrameFilter) filter;
            }
        }
        throw new AssertionError(name);
    }

    @Test
    public void stateFiltersAcceptMatchingFramesAndRefuseChanges() {
        // Four of the six filters are state filters checked here; the other two are motion filters
        // checked in the next test.
        assertEquals(6, filters.size());
        FrameInfo frame1 = frame(0);
        FrameInfo frame2 = frame(33);
        FrameFilter rotation = filter("image rotation");
        FrameFilter sensitivity = filter("total sensitivity");
        FrameFilter cropRegion = filter("crop region");
        FrameFilter focus = filter("Out of focus");
        assertFalse(rotation.rejects(frame1, frame2));
        assertFalse(sensitivity.rejects(frame1, frame2));
        assertFalse(cropRegion.rejects(frame1, frame2));
        assertFalse(focus.rejects(frame1, frame2));

        // Only frame1 changes, so each state now differs from frame2: rotation 90 against 0, iso
        // 120 against 100, crop right 3000 against 4000, and afState 6 where frame2 keeps its
        // default.
        frame1.rotation = 90;
        frame1.iso = 120;
        frame1.cropRegion.right = 3000;
        frame1.afState = 6;
        assertTrue(rotation.rejects(frame1, frame2));
        assertTrue(sensitivity.rejects(frame1, frame2));
        assertTrue(cropRegion.rejects(frame1, frame2));
        assertTrue(focus.rejects(frame1, frame2));
        // With gain and exposure equal, iso 110 against 100 passes where 120 was refused, so the
        // sensitivity tolerance lies between these two changes.
        frame1.iso = 110;
        assertFalse(sensitivity.rejects(frame1, frame2));
        // A null crop region counts as a change, not as a match.
        frame1.cropRegion = null;
        assertTrue(cropRegion.rejects(frame1, frame2));
    }

    @Test
    public void motionFiltersRefuseLargeMotion() {
        FrameFilter adaptive = filter("adaptive distance");
        FrameFilter blur = filter("motion blur");
        // Before any close pair the threshold is 300.
        distance = 250.0f;
        assertFalse(adaptive.rejects(frame(0), frame(500)));
        distance = 350.0f;
        assertTrue(adaptive.rejects(frame(0), frame(500)));
        // 2 per 100 ms is 20 per second: slow motion lowers the threshold to 20 for good.
        distance = 2.0f;
        assertFalse(adaptive.rejects(frame(0), frame(100)));
        distance = 25.0f;
        // 25 is above the lowered threshold of 20, so it is refused even over the 500 ms gap that
        // allowed 250 before.
        assertTrue(adaptive.rejects(frame(0), frame(500)));

        // The first frame is never refused; then shift × exposure above 1e9 refuses.
        assertFalse(blur.rejects(frame(0), null));
        distance = 50.0f;
        // 50 × 10,000,000 ns of exposure is 5e8, under 1e9, so this frame passes.
        assertFalse(blur.rejects(frame(33), null));
        distance = 150.0f;
        // 150 × 10,000,000 ns is 1.5e9, over 1e9, so this frame is refused.
        assertTrue(blur.rejects(frame(66), null));
        // The same distance of 150 one frame later passes, so the outcome depends on the filter's
        // state after a refusal and not only on the distance.
        assertFalse(blur.rejects(frame(99), null));
    }
}
