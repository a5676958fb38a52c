// Stand-in for the host's frame buffer: hands out its latest frame, to be closed after use.
package unnamed;

public interface FrameBuffer2 {
    Frame acquireLatestFrame();
}
