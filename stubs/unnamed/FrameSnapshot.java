// Stand-in for the lens library's snapshot of the current frame.
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Rect;

public interface FrameSnapshot {
    Bitmap getBitmap();

    Rect getRect();
}
