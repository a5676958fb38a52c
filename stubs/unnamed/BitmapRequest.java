// Stand-in for the host's update that carries a loaded bitmap with its rotation.
package unnamed;

import android.graphics.Bitmap;

public class BitmapRequest {
    public final Bitmap bitmap;
    public final int rotation;

    public BitmapRequest(Bitmap bitmap, int rotation) {
        this.bitmap = bitmap;
        this.rotation = rotation;
    }
}
