/*
 * Builds a new merging stats reporter from an executor and a set of reporters, so reports are
 * delivered asynchronously and reads merge to the smallest value per key; a null result is
 * rejected.
 */
package unnamed;

import java.util.Set;
import java.util.concurrent.Executor;

public final class StatsReporterProvider implements Factory {
    private final Provider2 executorProvider;
    private final Provider2 reportersProvider;

    public StatsReporterProvider(Provider2 executorProvider, Provider2 reportersProvider) {
        this.executorProvider = executorProvider;
        this.reportersProvider = reportersProvider;
    }

    @Override
    public final StatsReporter get() {
        Executor executor = (Executor) this.executorProvider.get();
        Set reporters = ((pme) this.reportersProvider).get();
        MergingStatsReporter reporter = new MergingStatsReporter(executor, reporters);
        Preconditions2.checkNotNull(reporter, "Cannot return null from a non-@Nullable @Provides method");
        return reporter;
    }
}
