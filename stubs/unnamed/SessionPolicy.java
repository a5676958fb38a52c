// Stand-in for the host's sink of publish events: an item recorded, completed, published.
package unnamed;

import android.net.Uri;

import java.util.List;

public interface SessionPolicy {
    void recordItem(Uri uri, CaptureMode captureMode, MediaStoreItem item);

    void complete(Uri uri, boolean success);

    void onPublished(Uri uri, List items);
}
