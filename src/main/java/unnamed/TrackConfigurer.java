package unnamed;

/**
 * Turns a camera resolution, camera config, slow and dozed flags and an optional timestamp into an
 * optional profile.
 */
public interface TrackConfigurer {
	OptionalValue configure(VideoResolution cameraInfo, CameraConfig cameraConfig, boolean slow, OptionalValue timestamp, boolean dozed);
}
