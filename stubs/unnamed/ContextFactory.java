// Stand-in for the host's application context factory in the metrics graph: takes its providers; hands out nothing here.
package unnamed;

public final class ContextFactory implements Factory<Object> {

    public ContextFactory(Provider2 applicationProvider) {
    }

    @Override
    public Object get() {
        return null;
    }
}
