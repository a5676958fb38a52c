// Stand-in for the host's audio encoder profile: the camcorder profile it comes from and, for a
// rate-specific one, the capture rate.
package unnamed;

public class AudioProfile {
    public final ProfileData profile;
    public final CaptureRate captureRate;

    public AudioProfile(ProfileData profile, CaptureRate captureRate) {
        this.profile = profile;
        this.captureRate = captureRate;
    }
}
