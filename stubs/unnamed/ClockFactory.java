// Stand-in for the host's clock factory in the metrics graph: takes its providers; hands out nothing here.
package unnamed;

public final class ClockFactory implements Factory<Object> {

    public ClockFactory(Provider2 clockSourceProvider) {
    }

    @Override
    public Object get() {
        return null;
    }
}
