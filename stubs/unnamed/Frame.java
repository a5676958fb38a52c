// Stand-in for the host's queued frame: its sensor timestamp in nanoseconds.
package unnamed;

public interface Frame {
    long getTimestamp();
}
