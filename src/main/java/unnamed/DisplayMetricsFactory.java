/*
 * Builds a new DisplayMetrics on each get call and fills it from the default display of the
 * WindowManager that the provider returns.
 */
package unnamed;

import android.util.DisplayMetrics;
import android.view.WindowManager;

public final class DisplayMetricsFactory implements Factory {

    private final Provider2 provider;

    public DisplayMetricsFactory(final Provider2 provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        WindowManager windowManager = (WindowManager) provider.get();
        // A fresh object per call means callers never share or overwrite one another's metrics.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        Preconditions2.checkNotNull(displayMetrics, "Cannot return null from a non-@Nullable @Provides method");
        return displayMetrics;
    }
}
