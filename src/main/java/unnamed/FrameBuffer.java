package unnamed;

/**
 * Keeps frame nodes in an LRU cache built with an always-false predicate and remembers the last
 * node fetched. fetchFrame looks up a node by timestamp, hands its frame to the callback, records
 * the node as latest, and then removes and releases nodes from the oldest end for as long as they
 * match it.
 */
public final class FrameBuffer {
    public FrameNode latest = null;
    public final CacheRef frames = CacheFactory.create(new AlwaysFalsePredicate());

    public final int getSize() {
        CacheRef lruCache = frames;
        // The size is read under the cache's own lock object.
        synchronized (((LruCache) lruCache).lock) {
            return ((LruCache) lruCache).stats.size;
        }
    }

    // Get frame for a timestamp
    public final void fetchFrame(long timestamp, ResultCallback callback) {
        CacheRef frames = this.frames;
        // The monitor is held across lookup, callback and eviction, so the callback runs while it
        // is held.
        synchronized (frames) {
            FrameNode frameNode = (FrameNode) ((LruCache) frames).get(timestamp);
            // On a miss, neither the callback nor latest is touched.
            if (frameNode != null) {
                callback.onResult(frameNode.frame);
                latest = frameNode;

                // Release the oldest frames while they match the fetched one
                while (true) {
                    FrameNode oldest = (FrameNode) ((LruCache) frames).peek();
                    // Eviction stops at the first oldest node that does not match, or when the
                    // cache is empty.
                    if (oldest == null || !oldest.matches(frameNode)) {
                        return;
                    }

                    FrameNode node = (FrameNode) ((LruCache) frames).remove();
                    if (node != null) {
                        node.release();
                    }
                }
            }
        }
    }
}
