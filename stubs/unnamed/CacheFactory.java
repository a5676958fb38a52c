// Stand-in for the host's frame cache factory: create() makes an empty LruCache with its eviction
// predicate.
package unnamed;

public final class CacheFactory {

    private CacheFactory() {}

    public static CacheRef create(FramePredicate evictionPredicate) {
        return new LruCache(evictionPredicate);
    }
}
