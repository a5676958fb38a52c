// Stand-in for the host's listener of frames arriving in the buffer.
package unnamed;

public interface ImageListener {
    void onImageAvailable(FrameEvent frameEvent);
}
