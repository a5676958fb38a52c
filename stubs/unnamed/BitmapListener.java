// Stand-in for the host's listener told of loaded bitmaps and of resets.
package unnamed;

import android.graphics.Bitmap;

public interface BitmapListener {
    void onReset();

    void onBitmap(Bitmap bitmap);
}
