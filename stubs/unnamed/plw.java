// Stand-in for the host's caching provider under its obfuscated name.
package unnamed;

public final class plw {

    private plw() {}

    public static <T> Factory<T> a(Provider2<T> source) {
        return ProviderFactory.create(source);
    }
}
