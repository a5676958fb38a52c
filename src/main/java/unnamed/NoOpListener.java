/*
 * BitmapListener that does nothing on each reset or bitmap it receives.
 */
package unnamed;

import android.graphics.Bitmap;

public final class NoOpListener implements BitmapListener {

   @Override
   public final void onReset() {
   }

   @Override
   public final void onBitmap(Bitmap bitmap) {
   }
}
