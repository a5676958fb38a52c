// Stand-in for the host's placeholder that shows a drawable.
package unnamed;

import android.graphics.drawable.Drawable;

public class PlaceholderDrawable implements PlaceholderCallback {
    public final Drawable drawable;

    public PlaceholderDrawable(Drawable drawable) {
        this.drawable = drawable;
    }
}
