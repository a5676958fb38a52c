// Stand-in for the host's metric file cleanup factory in the metrics graph: takes its providers; hands out nothing here.
package unnamed;

public final class CleanupFactory implements Factory<Object> {

    public CleanupFactory(
            Provider2 fileStoreProvider,
            Provider2 clockProvider,
            Provider2 uploadGroupProvider,
            Provider2 uploadProvider) {
    }

    @Override
    public Object get() {
        return null;
    }
}
