// Stand-in for the host's request of the high-frame-rate camcorder profile of a resolution (also
// written VideoProfileRequest).
package unnamed;

public final class ExtendedProfileSelector {

    public final int profileId;

    private ExtendedProfileSelector(int profileId) {
        this.profileId = profileId;
    }

    public static ExtendedProfileSelector forCamera(VideoResolution resolution) {
        return new ExtendedProfileSelector(resolution.quality);
    }
}
