// Stand-in for the host's AE frame-rate ranges of preview and recording.
package unnamed;

import android.util.Range;

public interface FpsRangePolicy {
    Range getPreviewFpsRange();

    Range getRecordFpsRange();
}
