// Stand-in for the host's update that clears a uri.
package unnamed;

import android.net.Uri;

public class ClearUriRequest {
    public final Uri uri;

    public ClearUriRequest(Uri uri) {
        this.uri = uri;
    }
}
