/*
 * On each get, resolves the capabilities and wraps them in a new RearCameraSettings, so no
 * instance is shared between calls.
 */
package unnamed;

public final class RearCameraSettingsFactory implements InstanceFactory
{
    private final Provider2 cameraFlagsProvider;

    public RearCameraSettingsFactory(Provider2 cameraFlagsProvider)
    {
        this.cameraFlagsProvider = cameraFlagsProvider;
    }

    @Override
    public final Object get()
    {
        Capabilities cameraFlags = (Capabilities)cameraFlagsProvider.get();
        return new RearCameraSettings(cameraFlags);
    }
}
