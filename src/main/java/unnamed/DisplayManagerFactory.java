/*
 * Obtains the DisplayManager by asking the provider's SystemServiceLookup for the display service
 * on each get call; a null manager fails the check, and a lookup exception becomes a
 * RuntimeException.
 */
package unnamed;

import android.content.Context;
import android.hardware.display.DisplayManager;

public final class DisplayManagerFactory implements Factory {

    private final Provider2 provider;

    public DisplayManagerFactory(final Provider2 provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        DisplayManager displayManager = (DisplayManager) ((SystemServiceLookup) provider.get()).getService(Context.DISPLAY_SERVICE);
        Preconditions2.checkNotNull(displayManager, "Cannot return null from a non-@Nullable @Provides method");
        return displayManager;
    }
}
