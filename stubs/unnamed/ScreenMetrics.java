// Stand-in for the host's screen metrics: the display's size in pixels.
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;

public class ScreenMetrics {
    public final int width;
    public final int height;

    private ScreenMetrics(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static ScreenMetrics of(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new ScreenMetrics(metrics.widthPixels, metrics.heightPixels);
    }
}
