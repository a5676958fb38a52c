// Stand-in for the host's stored usage counters, by name.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class UsageCounters {
    private final Map<String, Integer> counts = new HashMap<>();

    public int getCount(String name) {
        return counts.getOrDefault(name, 0);
    }

    public void increment(String name) {
        counts.put(name, getCount(name) + 1);
    }
}
