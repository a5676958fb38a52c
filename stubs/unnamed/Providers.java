// Stand-in for the host's provider helpers.
package unnamed;

public final class Providers {

    private Providers() {}

    public static <T> LazyProvider<T> lazy(Provider2<T> source) {
        return new LazyProvider<>(Preconditions2.checkNotNull(source));
    }
}
