// Stand-in for the host's factory of recording profiles; ProfileHolder keeps one shared instance.
package unnamed;

public class ProfileFactory {
    /** The video profile records at the capture rate's frame rate. */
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
