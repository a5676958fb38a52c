// Stand-in for the host's stream of a capture session: its format.
package unnamed;

public class SessionStream {
    private final StreamFormat format;

    public SessionStream(StreamFormat format) {
        this.format = format;
    }

    public StreamFormat format() {
        return format;
    }
}
