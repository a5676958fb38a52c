/*
 * Reports true only when the device supports both coaching and extended coaching, reading the
 * capabilities afresh on every call.
 */
package unnamed;

public final class FeatureFlagProvider implements Factory {
    private final Provider2 capabilitiesProvider;

    public FeatureFlagProvider(Provider2 capabilitiesProvider) {
        this.capabilitiesProvider = capabilitiesProvider;
    }

    @Override
    public final Boolean get() {
        Capabilities capabilities = (Capabilities) this.capabilitiesProvider.get();
        return capabilities.has(Capability.COACHING) && capabilities.has(Capability.EXTENDED_COACHING);
    }
}
