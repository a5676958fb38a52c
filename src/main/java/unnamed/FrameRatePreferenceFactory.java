/*
 * Builds a new FrameRatePreference on each get. It resolves the capabilities and the preference
 * store from their providers at that moment, not at construction. Both results are cast, so each
 * provider must supply the matching type.
 */
package unnamed;

public final class FrameRatePreferenceFactory implements InstanceFactory
{
    private final Provider2 cameraFlagsProvider;
    private final Provider2 preferenceStoreProvider;

    public FrameRatePreferenceFactory(Provider2 cameraFlagsProvider, Provider2 preferenceStoreProvider)
    {
        this.cameraFlagsProvider = cameraFlagsProvider;
        this.preferenceStoreProvider = preferenceStoreProvider;
    }

    @Override
    public final FrameRatePreference get()
    {
        Capabilities cameraFlags = (Capabilities)cameraFlagsProvider.get();
        PreferenceStore preferenceStore = (PreferenceStore)preferenceStoreProvider.get();
        return new FrameRatePreference(cameraFlags, preferenceStore);
    }
}
