// Stand-in for the host's camera device: hands out the handle of the image being captured.
package unnamed;

public interface CameraDevice {
    ImageHandle acquireImageHandle();
}
