/*
 * Combines a set of stats reporters: reports are sent to every reporter asynchronously on the
 * executor, while reads are merged synchronously on the caller's thread.
 */
package unnamed;

import android.util.ArrayMap;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

final class MergingStatsReporter implements StatsReporter {
    final Executor executor;
    final Set reporters;

    public MergingStatsReporter(Executor executor, Set reporters) {
        this.executor = executor;
        this.reporters = reporters;
    }

    @Override
    public final void reportStats(long timestamp, Map stats) {
        // Returns before any reporter sees the stats, and the same map object is given to every
        // reporter.
        this.executor.execute(new StatsReportRunnable(this.reporters, timestamp, stats));
    }

    @Override
    public final Map getStats() {
        Map merged = new ArrayMap<>();
        for (StatsReporter reporter : (Set<StatsReporter>) this.reporters) {
            for (Map.Entry entry : (Set<Map.Entry>) reporter.getStats().entrySet()) {
                String key = (String) entry.getKey();
                Float value = (Float) entry.getValue();
                // Keeps the smallest value reported for each key
                if (!merged.containsKey(key) || ((Float) merged.get(key)).compareTo(value) > 0) {
                    merged.put(key, value);
                }
            }
        }
        return merged;
    }
}
