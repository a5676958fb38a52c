// Stand-in for the host's update that names a uri.
package unnamed;

import android.net.Uri;

public class UriRequest {
    public final Uri uri;

    public UriRequest(Uri uri) {
        this.uri = uri;
    }
}
