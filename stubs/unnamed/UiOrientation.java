// Stand-in for the host's UI orientation: the rotation in degrees that the portrait-locked UI is
// turned by, from the display's rotation.
package unnamed;

import android.content.Context;
import android.view.Display;
import android.view.Surface;

public enum UiOrientation {
    PORTRAIT(0),
    LANDSCAPE(270),
    REVERSE_LANDSCAPE(90);

    public final int degrees;

    UiOrientation(int degrees) {
        this.degrees = degrees;
    }

    public static UiOrientation fromDisplay(Display display, Context context) {
        switch (display.getRotation()) {
            case Surface.ROTATION_90:
                return LANDSCAPE;
            case Surface.ROTATION_270:
                return REVERSE_LANDSCAPE;
            default:
                return PORTRAIT;
        }
    }

    public static boolean isVertical(UiOrientation orientation) {
        return orientation == PORTRAIT;
    }

    public UiOrientation opposite() {
        return this == LANDSCAPE ? REVERSE_LANDSCAPE : this == REVERSE_LANDSCAPE ? LANDSCAPE : this;
    }
}
