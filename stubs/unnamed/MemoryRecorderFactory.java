// Stand-in for the host's memory recorder factory in the metrics graph: takes its providers; hands out nothing here.
package unnamed;

public final class MemoryRecorderFactory implements Factory<Object> {

    public MemoryRecorderFactory(
            Provider2 metricServiceProvider,
            Provider2 applicationProvider,
            Provider2 taskRunnerProvider,
            Provider2 memorySourceProvider,
            Provider2 memoryProvider) {
    }

    @Override
    public Object get() {
        return null;
    }
}
