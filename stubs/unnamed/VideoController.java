// Stand-in for the host's video mode controller: the settings of each kind of capture and the
// video options it decides with.
package unnamed;

public class VideoController {
    public final DefaultCameraSettings defaultSettings;
    public final RearCameraSettings rearSettings;
    public final IntentCameraSettings intentSettings;
    public final VideoOptions videoOptions;

    public VideoController(DefaultCameraSettings defaultSettings, RearCameraSettings rearSettings,
            IntentCameraSettings intentSettings, VideoOptions videoOptions) {
        this.defaultSettings = defaultSettings;
        this.rearSettings = rearSettings;
        this.intentSettings = intentSettings;
        this.videoOptions = videoOptions;
    }
}
