/*
 * Obtains the KeyguardManager on each get call from the provider's SystemServiceLookup, so lookup
 * exceptions arrive as RuntimeException and a null manager fails the non-null check.
 */
package unnamed;

import android.app.KeyguardManager;
import android.content.Context;

public final class KeyguardManagerFactory implements Factory {

    private final Provider2 provider;

    public KeyguardManagerFactory(final Provider2 provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        KeyguardManager keyguardManager = (KeyguardManager) ((SystemServiceLookup) provider.get()).getService(Context.KEYGUARD_SERVICE);
        Preconditions2.checkNotNull(keyguardManager, "Cannot return null from a non-@Nullable @Provides method");
        return keyguardManager;
    }
}
