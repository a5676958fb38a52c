// Stand-in for the host's queued frame: its sensor timestamp in nanoseconds; closed after use.
package unnamed;

public interface Frame extends AutoCloseable {
    long getTimestamp();

    @Override
    default void close() {
    }

    /** The frame's scale (1 when unscaled). */
    default float getScale() {
        return 1f;
    }
}
