// Stand-in for the host's receiver of an image load request's updates: requests dispatched to it,
// and uris finished, loaded or processed.
package unnamed;

import android.net.Uri;

public interface RequestTarget {
    void dispatch(Object request);

    void dispatchForUri(Object request, Uri uri);

    void finishUri(Uri uri, boolean success);

    void onUriProcessed(Uri uri, CaptureMode options, ImageProcessor result);

    void onUriLoaded(Uri uri, CaptureMode options, MediaItem item);
}
