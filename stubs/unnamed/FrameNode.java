// Stand-in for the host's cached frame entry: the frame, whether it matches another entry, and
// its release.
package unnamed;

public class FrameNode {

    public final Object frame;
    public final long timestamp;
    public boolean released;

    public FrameNode(Object frame, long timestamp) {
        this.frame = frame;
        this.timestamp = timestamp;
    }

    /** True for entries up to and including the given one. */
    public boolean matches(FrameNode other) {
        return timestamp <= other.timestamp;
    }

    public void release() {
        released = true;
    }
}
