package unnamed;

/**
 * Interface that the client must implement in order to provide a custom camera implementation to
 * LensView. In order to set it, use {@link LensViewDelegate#setCustomCamera}.
 *
 * <p>We send callbacks when the users changes the zoom level and when they toggle the flash on/off
 */
public interface CameraController2 {

    /**
     * Configures the camera with {@code config}. Fatal errors are reported through {@code listener}.
     */
    void configure(CameraConfiguration config, CameraListenerAdapter listener);

    /**
     * Suspends the camera.
     */
    void stop();

    /**
     * Resumes the camera.
     */
    void start();

    /**
     * Resets the camera.
     */
    void reset();

    /**
     * Sets flash state.
     */
    void setTorchOn(boolean isOn);

    /**
     * Sets the zoom level.
     */
    void setZoomLevel(float zoomLevel);
}
