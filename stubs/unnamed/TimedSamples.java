// Stand-in for the host's samples kept by timestamp (orientation or pose of the camera).
package unnamed;

import java.util.TreeMap;

public class TimedSamples {
    public final TreeMap<Long, Object> samples = new TreeMap<>();
}
