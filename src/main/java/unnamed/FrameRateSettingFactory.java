/*
 * Builds a new FrameRateSetting on each get. It resolves the capabilities and the preference store
 * from their providers at call time and casts each result, so a provider of the wrong type throws
 * ClassCastException.
 */
package unnamed;

public final class FrameRateSettingFactory implements InstanceFactory
{
    private final Provider2 cameraFlagsProvider;
    private final Provider2 preferenceStoreProvider;

    public FrameRateSettingFactory(Provider2 cameraFlagsProvider, Provider2 preferenceStoreProvider)
    {
        this.cameraFlagsProvider = cameraFlagsProvider;
        this.preferenceStoreProvider = preferenceStoreProvider;
    }

    @Override
    public final FrameRateSetting get()
    {
        Capabilities cameraFlags = (Capabilities)cameraFlagsProvider.get();
        PreferenceStore preferenceStore = (PreferenceStore)preferenceStoreProvider.get();
        return new FrameRateSetting(cameraFlags, preferenceStore);
    }
}
