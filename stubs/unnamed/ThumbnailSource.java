// Stand-in for the host's thumbnail source of the share panel: the item last captured, and the
// listener of the quick-share button's fade.
package unnamed;

import android.animation.AnimatorListenerAdapter;

public class ThumbnailSource extends AnimatorListenerAdapter {
    public CaptureItem item;

    public CaptureItem getItem() {
        return item;
    }
}
