// Stand-in for the host's burst payload that carries the timestamp of its 3A convergence frame.
package unnamed;

public class BurstFrameInfo implements BurstPayload {
    public final long timestamp;

    public BurstFrameInfo(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public void close() {
    }
}
