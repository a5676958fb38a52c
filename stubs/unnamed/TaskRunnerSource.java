// Stand-in for the host's task runner factory in the metrics graph: hands out the metric executor
// service of the configurations it is given.
package unnamed;

public final class TaskRunnerSource implements Factory<Object> {

    private final Provider2 configurationsProvider;

    public TaskRunnerSource(Provider2 configurationsProvider) {
        this.configurationsProvider = configurationsProvider;
    }

    @Override
    public Object get() {
        return ((PrimesConfigurations) configurationsProvider.get()).primesExecutorService();
    }
}
