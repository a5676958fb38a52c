// Stand-in for the host's single-check caching provider under its obfuscated name: the provider it
// makes asks its source once.
package unnamed;

public final class pmf {

    private pmf() {}

    public static <T> Factory<T> a(Provider2<T> source) {
        return Providers.lazy(source);
    }
}
