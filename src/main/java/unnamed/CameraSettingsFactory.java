/*
 * On each get, resolves the capabilities from its provider and wraps them in a new
 * DefaultCameraSettings, so every call yields a fresh instance.
 */
package unnamed;

public final class CameraSettingsFactory implements InstanceFactory
{
    private final Provider2 cameraFlagsProvider;

    public CameraSettingsFactory(Provider2 cameraFlagsProvider)
    {
        this.cameraFlagsProvider = cameraFlagsProvider;
    }

    @Override
    public final Object get()
    {
        Capabilities cameraFlags = (Capabilities)cameraFlagsProvider.get();
        return new DefaultCameraSettings(cameraFlags);
    }
}
