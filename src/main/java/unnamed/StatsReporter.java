/*
 * Contract for pushing timestamped stats and reading a reporter's current stats map.
 */
package unnamed;

import java.util.Map;

public interface StatsReporter {
    void reportStats(long timestamp, Map stats);

    Map getStats();
}
