// Stand-in for the host's scheduler factory in the metrics graph: takes its providers; hands out nothing here.
package unnamed;

public final class SchedulerSource implements Factory<Object> {

    public SchedulerSource(Provider2 configurationsProvider) {
    }

    @Override
    public Object get() {
        return null;
    }
}
