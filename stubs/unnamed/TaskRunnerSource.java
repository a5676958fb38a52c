// Stand-in for the host's task runner factory in the metrics graph: takes its providers; hands out nothing here.
package unnamed;

public final class TaskRunnerSource implements Factory<Object> {

    public TaskRunnerSource(Provider2 configurationsProvider) {
    }

    @Override
    public Object get() {
        return null;
    }
}
