/*
 * On each get, resolves the capabilities and builds a new RecordSpeedController starting at speed
 * 2.
 */
package unnamed;

public final class RecordSpeedControllerFactory implements InstanceFactory
{
    private final Provider2 cameraFlagsProvider;

    public RecordSpeedControllerFactory(Provider2 cameraFlagsProvider)
    {
        this.cameraFlagsProvider = cameraFlagsProvider;
    }

    @Override
    public final Object get()
    {
        Capabilities flags = (Capabilities)cameraFlagsProvider.get();
        return new RecordSpeedController(flags);
    }
}
