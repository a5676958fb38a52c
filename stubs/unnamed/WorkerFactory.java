// Stand-in for the host's worker factory in the metrics graph: takes its providers; hands out nothing here.
package unnamed;

public final class WorkerFactory implements Factory<Object> {

    public WorkerFactory(Provider2 configurationsProvider) {
    }

    @Override
    public Object get() {
        return null;
    }
}
