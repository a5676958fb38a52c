/*
 * Delivers one timestamped stats map to each reporter in the set, in the set's iteration order.
 */
package unnamed;

import java.util.Map;
import java.util.Set;

final class StatsReportRunnable implements Runnable {
    private final Set reporters;
    private final long timestamp;
    private final Map stats;

    public StatsReportRunnable(Set reporters, long timestamp, Map stats) {
        this.reporters = reporters;
        this.timestamp = timestamp;
        this.stats = stats;
    }

    @Override
    public final void run() {
        Set reporters = this.reporters;
        long timestamp = this.timestamp;
        Map stats = this.stats;
        for (StatsReporter reporter : (Set<StatsReporter>) reporters) {
            // Every reporter gets the same map instance, and an exception from one stops delivery
            // to the rest.
            reporter.reportStats(timestamp, stats);
        }
    }
}
