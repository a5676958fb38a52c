/*
 * Wraps its two providers into a new provider pair, passing the second before the first to the
 * pair's constructor, and rejects a null result.
 */
package unnamed;

public final class ProviderPairProvider implements Factory {
    private final Provider2 first;
    private final Provider2 second;

    public ProviderPairProvider(Provider2 first, Provider2 second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object get() {
        Provider2 first = this.first;
        Provider2 second = this.second;
        ProviderPair pair = new ProviderPair(second, first);
        Preconditions2.checkNotNull(pair, "Cannot return null from a non-@Nullable @Provides method");
        return pair;
    }
}
