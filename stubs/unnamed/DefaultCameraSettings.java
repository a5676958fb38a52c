// Stand-in for the host's default camera settings over the device capabilities.
package unnamed;

public class DefaultCameraSettings {
    public final Capabilities capabilities;

    public DefaultCameraSettings(Capabilities capabilities) {
        this.capabilities = capabilities;
    }
}
