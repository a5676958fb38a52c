// Stand-in for the host's startup listener factory in the metrics graph: takes its providers; hands out nothing here.
package unnamed;

public final class StartupFactory implements Factory<Object> {

    public StartupFactory(
            Provider2 dispatcherSource,
            Provider2 applicationProvider,
            Provider2 flagProvider) {
    }

    @Override
    public Object get() {
        return null;
    }
}
