/*
 * Provides the Window of the module's activity; get delegates to the static provideWindow, which
 * rejects a null window through Preconditions2 so callers can reach it without a factory.
 */
package unnamed;

import android.view.Window;

public final class WindowFactory implements Factory {
    
    private final ActivityModule activityModule;

    public WindowFactory(final ActivityModule activityModule) {
        this.activityModule = activityModule;
    }

    public static Window provideWindow(final ActivityModule activityModule) {
        Window window = activityModule.activity.getWindow();
        Preconditions2.checkNotNull(window, "Cannot return null from a non-@Nullable @Provides method");
        return window;
    }

    @Override
    public Window get() {
        return provideWindow(activityModule);
    }
}
