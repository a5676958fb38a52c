// Stand-in for the host's stored video snapshot.
package unnamed;

import android.net.Uri;

public class Snapshot {
    public final Uri uri;

    public Snapshot(Uri uri) {
        this.uri = uri;
    }
}
