// Stand-in for the host's lookup of the sample nearest to a timestamp; absent when there is none.
package unnamed;

import java.util.Map;

public final class OptionalLookup {
    private OptionalLookup() {}

    public static nza findNearest(TimedSamples samples, long timestamp) {
        Map.Entry<Long, Object> floor = samples.samples.floorEntry(timestamp);
        Map.Entry<Long, Object> ceiling = samples.samples.ceilingEntry(timestamp);
        Map.Entry<Long, Object> nearest = floor == null
                || ceiling != null && ceiling.getKey() - timestamp < timestamp - floor.getKey() ? ceiling : floor;
        return nearest == null ? Absent.INSTANCE : nza.b(nearest.getValue());
    }
}
