/*
 * Builds the set of HUD listeners: without coaching support it returns the shared empty instance,
 * and with it an ArraySet holding the selfie angle listener only when that capability is present.
 */
package unnamed;

import android.util.ArraySet;

public final class SensorListenersProvider implements Factory {
    private final Provider2 capabilitiesProvider;
    private final Provider2 listenerProvider;

    public SensorListenersProvider(Provider2 capabilitiesProvider, Provider2 listenerProvider) {
        this.capabilitiesProvider = capabilitiesProvider;
        this.listenerProvider = listenerProvider;
    }

    @Override
    public final Object get() {
        Capabilities capabilities = (Capabilities) this.capabilitiesProvider.get();
        // Lazy, so the listener is created only when it is actually added.
        LazyProvider lazyListener = Providers.lazy(this.listenerProvider);
        Object listeners;
        if (!capabilities.has(Capability.COACHING)) {
            int sizeHint = Maybe2.FLAGS;
            listeners = EmptyOptional.INSTANCE;
        } else {
            // With coaching but without selfie angle support, the set stays empty.
            ArraySet arraySet = new ArraySet<>();
            if (capabilities.has(Capability.SELFIE_ANGLE)) {
                arraySet.add((HudListener) lazyListener.get());
            }
            listeners = arraySet;
        }
        Preconditions2.checkNotNull(listeners, "Cannot return null from a non-@Nullable @Provides method");
        return listeners;
    }
}
