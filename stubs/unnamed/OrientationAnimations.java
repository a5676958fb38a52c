// Stand-in for the host's rotation animations: a view turns to the UI orientation's degrees.
package unnamed;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

public final class OrientationAnimations {
    private OrientationAnimations() {}

    public static ValueAnimator rotate(View view, UiOrientation orientation) {
        return ObjectAnimator.ofFloat(view, View.ROTATION, orientation.degrees);
    }

    public static void rotateThumbnail(View thumbnail, UiOrientation orientation) {
        thumbnail.setRotation(orientation.degrees);
    }
}
