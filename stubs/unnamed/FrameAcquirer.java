// Stand-in for the host's frame acquirer of the zero-shutter-lag buffer.
package unnamed;

public interface FrameAcquirer {
    ImageRecord acquire(ImageHandle imageHandle);

    void release();
}
