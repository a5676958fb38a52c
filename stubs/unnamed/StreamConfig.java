// Stand-in for the host's stream configuration: how many streams a capture may use.
package unnamed;

public class StreamConfig {
    public final int maxStreams;

    public StreamConfig(int maxStreams) {
        this.maxStreams = maxStreams;
    }
}
