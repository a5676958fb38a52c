// Stand-in for the host's codec callbacks: the listener the codec's buffers are handed to.
package unnamed;

public class CodecCallbacks {
    public final OutputBufferListener listener;

    public CodecCallbacks(OutputBufferListener listener) {
        this.listener = listener;
    }
}
