// Stand-in for the host's ranges of a fixed capture rate: the variable range when it is to be used
// and there is one, else the fixed range, for preview and recording alike.
package unnamed;

import android.util.Range;

public class FixedFpsRangePolicy implements FpsRangePolicy {
    private final Range range;

    public FixedFpsRangePolicy(Range<Integer> fixedRange, Maybe variableRange, boolean useVariableRange) {
        this.range = useVariableRange && variableRange.isPresent() ? (Range) variableRange.get() : fixedRange;
    }

    @Override
    public Range getPreviewFpsRange() {
        return range;
    }

    @Override
    public Range getRecordFpsRange() {
        return range;
    }
}
