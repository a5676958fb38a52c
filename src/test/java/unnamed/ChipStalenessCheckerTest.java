/*
 * Checks the five-second boundary of ChipStalenessChecker on a chip shown at the current elapsed
 * time; Robolectric's looper idling advances that clock.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ChipStalenessCheckerTest {

    @Test
    public void aChipIsDismissedAfterFiveSecondsShown() {
        Chip chip = new Chip() {
            @Override
            public void dismiss() {
                state = 9;
            }
        };
        chip.state = 1;
        chip.shownAtMillis = SystemClock.elapsedRealtime();
        ChipStalenessChecker checker = new ChipStalenessChecker(chip);
        // At 4999 ms the chip stays in state 1; one more millisecond reaches 5000 ms, and the
        // state is then expected to be 0, not the 9 the dismiss override writes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4999));
        checker.run();
        assertEquals(1, chip.state);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        checker.run();
        assertEquals(0, chip.state);
    }
}
