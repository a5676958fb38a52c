// Stand-in for the lens library's snapshot value.
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Rect;

public final class FrameSnapshotImpl implements FrameSnapshot {
    private final Bitmap bitmap;
    private final Rect rect;

    public FrameSnapshotImpl(Bitmap bitmap, Rect rect) {
        this.bitmap = bitmap;
        this.rect = rect;
    }

    @Override
    public Bitmap getBitmap() {
        return bitmap;
    }

    @Override
    public Rect getRect() {
        return rect;
    }
}
