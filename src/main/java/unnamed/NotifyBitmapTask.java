/*
 * Runnable that wraps its bitmap and rotation in a BitmapRequest and dispatches it to the owner's
 * target, building a new request object on each run.
 */
package unnamed;

import android.graphics.Bitmap;

final class NotifyBitmapTask implements Runnable {
  private final ImageLoadRequest owner;
  private final Bitmap bitmap;
  private final int rotation;

  public NotifyBitmapTask(ImageLoadRequest owner, Bitmap bitmap, int rotation) {
    this.owner = owner;
    this.bitmap = bitmap;
    this.rotation = rotation;
  }

  @Override
  public final void run() {
    ImageLoadRequest owner = this.owner;
    Bitmap bitmap = this.bitmap;
    int rotation = this.rotation;
    owner.target.dispatch(new BitmapRequest(bitmap, rotation));
  }
}
