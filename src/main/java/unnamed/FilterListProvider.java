/*
 * Builds a new list of six frame filters on every get call. Their order is rotation, sensitivity,
 * crop region, adaptive distance, motion blur and out of focus. The adaptive distance and motion
 * blur filters share one distance calculator; the time source is resolved but its value is
 * discarded.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class FilterListProvider implements Factory {
    private final Provider2 distanceCalculatorProvider;
    private final Provider2 timeSourceProvider;

    public FilterListProvider(Provider2 distanceCalculatorProvider, Provider2 timeSourceProvider) {
        this.distanceCalculatorProvider = distanceCalculatorProvider;
        this.timeSourceProvider = timeSourceProvider;
    }

    @Override
    public final List get() {
        DistanceCalculator distanceCalculator = ((DistanceCalculatorProvider) distanceCalculatorProvider).get();
        ((TimeSourceProvider) timeSourceProvider).get();

        // Fresh instances mean the filters that keep state between calls start with new state in
        // each list.
        ArrayList arrayList = Lists.newArrayList(new FrameFilter[]{new RotationFilter(), new SensitivityFilter(), new CropRegionFilter(), new AdaptiveDistanceFilter(distanceCalculator), new MotionBlurFilter(distanceCalculator), new OutOfFocusFilter()});
        Preconditions2.checkNotNull(arrayList, "Cannot return null from a non-@Nullable @Provides method");
        return arrayList;
    }
}
