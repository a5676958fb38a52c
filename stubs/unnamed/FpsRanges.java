// Stand-in for the host's preferred variable AE frame-rate range of video (the value is chosen
// here; the host's is not in the tree).
package unnamed;

import android.util.Range;

public final class FpsRanges {
    public static final Range<Integer> PREFERRED_RANGE = new Range<>(15, 30);

    private FpsRanges() {}
}
