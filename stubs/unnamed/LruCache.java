// Stand-in for the host's frame cache: nodes by timestamp, oldest first, with its lock and size.
package unnamed;

import java.util.TreeMap;

public class LruCache implements CacheRef {

    public final Object lock = new Object();
    public final Stats stats = new Stats();
    public final FramePredicate evictionPredicate;
    private final TreeMap<Long, Object> entries = new TreeMap<>();

    public LruCache(FramePredicate evictionPredicate) {
        this.evictionPredicate = evictionPredicate;
    }

    public void put(long timestamp, Object node) {
        entries.put(timestamp, node);
        stats.size = entries.size();
    }

    public Object get(long timestamp) {
        return entries.get(timestamp);
    }

    public Object peek() {
        return entries.isEmpty() ? null : entries.firstEntry().getValue();
    }

    public Object remove() {
        Object node = entries.isEmpty() ? null : entries.pollFirstEntry().getValue();
        stats.size = entries.size();
        return node;
    }

    public static final class Stats {
        public int size;
    }
}
