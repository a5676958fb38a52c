// Stand-in for the host's update that names a uri with a value.
package unnamed;

import android.net.Uri;

public class UriIntRequest {
    public final Uri uri;
    public final int value;

    public UriIntRequest(Uri uri, int value) {
        this.uri = uri;
        this.value = value;
    }
}
