// Stand-in for the host's repository of stored video snapshots.
package unnamed;

import android.net.Uri;

public interface SnapshotRepository {
    Snapshot findSnapshot(Uri uri);
}
