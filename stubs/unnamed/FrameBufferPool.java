// Stand-in for the host's pool of frame buffers of a capture pipeline.
package unnamed;

public class FrameBufferPool {
}
