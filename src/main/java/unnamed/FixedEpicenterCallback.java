/*
 * Transition epicenter callback that returns the rectangle given at construction, whatever
 * transition asks for it.
 */
package unnamed;

import android.graphics.Rect;
import android.transition.Transition;

final class FixedEpicenterCallback extends Transition.EpicenterCallback {
    final Rect epicenter;

    public FixedEpicenterCallback(Rect bounds) {
        this.epicenter = bounds;
    }

    @Override
    public final Rect onGetEpicenter(Transition arg1) {
        return this.epicenter;
    }
}
