/*
 * Supplies the platform AccessibilityManager by taking a SystemServiceLookup from the injected
 * provider on each get call, asking it for the accessibility service and rejecting a null result.
 */
package unnamed;

import android.content.Context;
import android.view.accessibility.AccessibilityManager;

public final class AccessibilityManagerFactory implements Factory {

    private final Provider2 provider;

    public AccessibilityManagerFactory(final Provider2 provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        AccessibilityManager accessibilityManager = (AccessibilityManager) ((SystemServiceLookup) provider.get()).getService(Context.ACCESSIBILITY_SERVICE);
        Preconditions2.checkNotNull(accessibilityManager, "Cannot return null from a non-@Nullable @Provides method");
        return accessibilityManager;
    }
}
