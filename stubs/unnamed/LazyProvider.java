// Stand-in for the host's lazy provider: the first get() asks the source, later ones return the
// same instance.
package unnamed;

public final class LazyProvider<T> implements Factory<T> {

    private Provider2<T> source;
    private T instance;

    LazyProvider(Provider2<T> source) {
        this.source = source;
    }

    @Override
    public synchronized T get() {
        if (source != null) {
            instance = source.get();
            source = null;
        }
        return instance;
    }
}
