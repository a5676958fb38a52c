// Stand-in for the host's encoder profile source: the camcorder profile it was given (for every
// camera, resolution and mode), the profile factory and the camcorder settings.
package unnamed;

public class EncoderProfileProvider {
    public final ProfileFactory profileFactory;
    public final CamcorderSettings settings;
    private final ProfileData camcorderProfile;

    public EncoderProfileProvider(ProfileFactory profileFactory, CamcorderSettings settings, ProfileData camcorderProfile) {
        this.profileFactory = profileFactory;
        this.settings = settings;
        this.camcorderProfile = camcorderProfile;
    }

    public ProfileData getCamcorderProfile(CameraConfig camera, VideoResolution resolution, CaptureMode2 mode) {
        return camcorderProfile;
    }
}
