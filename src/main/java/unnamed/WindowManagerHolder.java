/*
 * Looks up the WindowManager from the held Context on each call through SystemServices, so a
 * failed lookup yields null rather than an exception.
 */
package unnamed;

import android.content.Context;
import android.view.WindowManager;

public final class WindowManagerHolder {

    private final Context context;

    public WindowManagerHolder(final Context context) {
        this.context = context;
    }

    public WindowManager getWindowManager() {
        return (WindowManager) SystemServices.getSystemService(context, Context.WINDOW_SERVICE);
    }
}
