// Stand-in for the host's request of the platform camcorder profile of a resolution (also
// written HfrProfileRequest).
package unnamed;

public final class AudioProfileSelector {

    public final int profileId;

    private AudioProfileSelector(int profileId) {
        this.profileId = profileId;
    }

    public static AudioProfileSelector forCamera(VideoResolution resolution) {
        return new AudioProfileSelector(resolution.quality);
    }
}
