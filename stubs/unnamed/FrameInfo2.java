// Stand-in for the host's frame info of a buffered frame: its timestamp.
package unnamed;

public class FrameInfo2 {
    public final long timestamp;

    public FrameInfo2(long timestamp) {
        this.timestamp = timestamp;
    }
}
