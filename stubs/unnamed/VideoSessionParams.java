// Stand-in for the host's parameters of a video session: the camera wanted, the launching intent,
// the mode and the user's resolution, rate and location choices.
package unnamed;

public class VideoSessionParams {
    public final FacingPreference facingPreference;
    public final CameraRegistry cameraManager;
    public final Maybe cameraPreference;
    public final IntentSource intentSource;
    public final ResolutionSelector resolutionSelector;
    public final CaptureRateSelector captureRateSelector;
    public final LocationPreference locationPreference;
    private final CaptureMode2 captureMode;

    public VideoSessionParams(FacingPreference facingPreference, CameraRegistry cameraManager, Maybe cameraPreference, IntentSource intentSource, ResolutionSelector resolutionSelector, CaptureRateSelector captureRateSelector, LocationPreference locationPreference, CaptureMode2 captureMode) {
        this.facingPreference = facingPreference;
        this.cameraManager = cameraManager;
        this.cameraPreference = cameraPreference;
        this.intentSource = intentSource;
        this.resolutionSelector = resolutionSelector;
        this.captureRateSelector = captureRateSelector;
        this.locationPreference = locationPreference;
        this.captureMode = captureMode;
    }

    public CaptureMode2 getCaptureMode() {
        return captureMode;
    }
}
