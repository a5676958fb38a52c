// Stand-in for the host's input surface of the video encoder: close() releases it.
package unnamed;

public class EncoderSurface {
    public boolean closed;

    public void close() {
        closed = true;
    }
}
