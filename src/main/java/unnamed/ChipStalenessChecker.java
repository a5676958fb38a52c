/*
 * Dismisses a chip once it has been shown for at least five seconds, then sets the chip's state to
 * 0.
 */
package unnamed;

import android.os.SystemClock;

final class ChipStalenessChecker implements Runnable {
    private final Chip chip;

    public ChipStalenessChecker(Chip chip) {
        this.chip = chip;
    }

    @Override
    public final void run() {
        Chip chip = this.chip;
        // shownAtMillis must come from the elapsedRealtime clock; shown at 10000 and checked at
        // 15200 gives 5200, which is at least 5000 and dismisses.
        long elapsedRealtime = SystemClock.elapsedRealtime() - chip.shownAtMillis;
        if (elapsedRealtime >= 5000) {
            String tag = Chip.TAG;
            String.format("Dismissing chip due to staleness (%dms)", new Object[]{Long.valueOf(elapsedRealtime)});
            Logger3.debug(tag);
            chip.dismiss();
            chip.state = 0;
        }
    }
}
