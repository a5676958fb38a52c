/*
 * Supplies the PowerManager; get hands the provider's value to the static providePowerManager,
 * which casts it to SystemServiceLookup, requests the power service and rejects a null result.
 */
package unnamed;

import android.content.Context;
import android.os.PowerManager;

public final class PowerManagerFactory implements Factory {
    
    private final Provider2 provider;

    public PowerManagerFactory(final Provider2 provider) {
        this.provider = provider;
    }

    public static PowerManager providePowerManager(final Object provider) {
        // A value that is not a SystemServiceLookup fails here with ClassCastException.
        PowerManager powerManager = (PowerManager) ((SystemServiceLookup) provider).getService(Context.POWER_SERVICE);
        Preconditions2.checkNotNull(powerManager, "Cannot return null from a non-@Nullable @Provides method");
        return powerManager;
    }

    @Override
    public PowerManager get() {
        return providePowerManager(provider.get());
    }
}
