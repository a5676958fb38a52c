// Stand-in for the host's queued frame: its sensor timestamp in nanoseconds; closed after use.
package unnamed;

public interface Frame extends AutoCloseable {
    long getTimestamp();

    @Override
    default void close() {
    }
}
