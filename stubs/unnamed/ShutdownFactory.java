// Stand-in for the host's shutdown listener factory in the metrics graph: takes its providers; hands out nothing here.
package unnamed;

public final class ShutdownFactory implements Factory<Object> {

    public ShutdownFactory(
            Provider2 dispatcherSource,
            Provider2 applicationProvider,
            Provider2 flagProvider) {
    }

    @Override
    public Object get() {
        return null;
    }
}
