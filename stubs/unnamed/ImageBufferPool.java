// Stand-in for the host's pool of image buffers of a capture session.
package unnamed;

public class ImageBufferPool {
}
