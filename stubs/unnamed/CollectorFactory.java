// Stand-in for the host's metric collector factory in the metrics graph: takes its providers; hands out nothing here.
package unnamed;

public final class CollectorFactory implements Factory<Object> {

    public CollectorFactory(
            Provider2 executorProvider,
            Provider2 contextProvider,
            Provider2 mainSourceProvider) {
    }

    @Override
    public Object get() {
        return null;
    }
}
