/*
 * Holds the Uri by which PlaceholderManager finds a placeholder in ImageStore.
 */
package unnamed;

import android.net.Uri;

public final class PlaceholderHandle {
    final Uri uri;

    public PlaceholderHandle(Uri uri) {
        this.uri = uri;
    }
}
