// Stand-in for the host's media store item: its uri, null when the insert failed.
package unnamed;

import android.net.Uri;

public interface MediaStoreItem {
    Uri getUri();
}
