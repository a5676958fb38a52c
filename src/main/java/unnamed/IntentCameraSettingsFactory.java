/*
 * Builds a new IntentCameraSettings on each get. The intent-source provider itself is cast to
 * IntentSourceProvider to get a typed IntentSource, so it must be that concrete class or the cast
 * throws. The capabilities come from a plain cast of the other provider's result.
 */
package unnamed;

public final class IntentCameraSettingsFactory implements InstanceFactory
{
    private final Provider2 intentSourceProvider;
    private final Provider2 cameraFlagsProvider;

    public IntentCameraSettingsFactory(Provider2 intentSourceProvider, Provider2 cameraFlagsProvider)
    {
        this.intentSourceProvider = intentSourceProvider;
        this.cameraFlagsProvider = cameraFlagsProvider;
    }

    @Override
    public final Object get()
    {
        IntentSource intentSource = ((IntentSourceProvider)intentSourceProvider).get();
        Capabilities cameraFlags = (Capabilities)cameraFlagsProvider.get();
        return new IntentCameraSettings(intentSource, cameraFlags);
    }
}
