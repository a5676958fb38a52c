// Stand-in for the host's repository of stored videos.
package unnamed;

import android.net.Uri;

public interface VideoRepository {
    VideoEntry findVideo(Uri uri);
}
