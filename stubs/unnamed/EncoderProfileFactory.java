// Stand-in for the host's encoder profile factory: the video profile records at the capture
// rate's frame rate.
package unnamed;

public class EncoderProfileFactory {

    public ProfileSettings createVideoProfile(ProfileData profile, CaptureRate captureRate, VideoResolution resolution) {
        ProfileSettings settings = new ProfileSettings();
        settings.frameRate = captureRate.fps;
        return settings;
    }

    public AudioProfile createAudioProfile(ProfileData profile) {
        return new AudioProfile(profile, null);
    }

    public AudioProfile createAudioProfileForRate(CaptureRate captureRate, ProfileData profile) {
        return new AudioProfile(profile, captureRate);
    }
}
