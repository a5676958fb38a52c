// Stand-in for the host's metric rate limit: at most limit recordings per one-second window.
package unnamed;

public final class Throttle {

    public final int limit;
    public final Object lock = new Object();
    public int count;
    public long windowStart;

    public Throttle(int limit) {
        this.limit = limit;
    }

    public boolean isFull() {
        synchronized (lock) {
            return count >= limit;
        }
    }
}
