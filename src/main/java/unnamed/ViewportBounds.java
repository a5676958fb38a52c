/*
 * Pairs a rectangle with a float scale in two public final fields that are set once in the
 * constructor.
 */
package unnamed;

import android.graphics.Rect;

public final class ViewportBounds {
  public final Rect bounds;
  public final float scale;

  public ViewportBounds(Rect bounds, float scale) {
    this.bounds = bounds;
    this.scale = scale;
  }
}
