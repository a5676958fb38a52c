// Stand-in for the host's ranges taken from the video profile: its frame rate, fixed, for preview
// and recording alike.
package unnamed;

import android.util.Range;

public class ProfileFpsRangePolicy implements FpsRangePolicy {
    private final Range<Integer> range;

    public ProfileFpsRangePolicy(ProfileSettings videoProfile) {
        this.range = new Range<>(videoProfile.frameRate, videoProfile.frameRate);
    }

    @Override
    public Range getPreviewFpsRange() {
        return range;
    }

    @Override
    public Range getRecordFpsRange() {
        return range;
    }
}
