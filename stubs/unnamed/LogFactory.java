// Stand-in for the host's metric log factory in the metrics graph: takes its providers; hands out nothing here.
package unnamed;

public final class LogFactory implements Factory<Object> {

    public LogFactory(Provider2 logSourceProvider) {
    }

    @Override
    public Object get() {
        return null;
    }
}
