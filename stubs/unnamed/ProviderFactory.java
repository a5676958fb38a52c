// Stand-in for the host's caching provider factory: the provider it makes asks its source once.
package unnamed;

public final class ProviderFactory {

    private ProviderFactory() {}

    public static <T> Factory<T> create(Provider2<T> source) {
        if (source instanceof LazyProvider) {
            return (LazyProvider<T>) source;
        }
        return Providers.lazy(source);
    }
}
