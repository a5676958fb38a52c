// Stand-in for the host's frame cache handle (an LruCache here).
package unnamed;

public interface CacheRef {
}
