/*
 * Obtains the WindowManager by asking the provider's SystemServiceLookup for the window service on
 * every get call, rejecting a null manager and rethrowing lookup exceptions as RuntimeException.
 */
package unnamed;

import android.content.Context;
import android.view.WindowManager;

public final class WindowManagerFactory implements Factory {

    private final Provider2 provider;

    public WindowManagerFactory(final Provider2 provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        WindowManager windowManager = (WindowManager) ((SystemServiceLookup) provider.get()).getService(Context.WINDOW_SERVICE);
        Preconditions2.checkNotNull(windowManager, "Cannot return null from a non-@Nullable @Provides method");
        return windowManager;
    }
}
