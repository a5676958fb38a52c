// Stand-in for the host's caching provider: asks its source once and keeps the instance.
package unnamed;

public final class ProviderFactory<T> implements Factory<T> {

    private Provider2<T> source;
    private T instance;

    private ProviderFactory(Provider2<T> source) {
        this.source = source;
    }

    public static <T> Factory<T> create(Provider2<T> source) {
        Preconditions2.checkNotNull(source);
        if (source instanceof ProviderFactory) {
            return (ProviderFactory<T>) source;
        }
        return new ProviderFactory<>(source);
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
