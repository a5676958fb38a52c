// Stand-in for the host's capture session: its request, device configuration and, without lens
// support in the device model, its lens.
package unnamed;

public class CaptureSession {

    public final CaptureRequest request;
    public final DeviceConfig config;
    public final Lens lens;

    public CaptureSession(CaptureRequest request, DeviceConfig config) {
        this(request, config, null);
    }

    public CaptureSession(CaptureRequest request, DeviceConfig config, Lens lens) {
        this.request = request;
        this.config = config;
        this.lens = lens;
    }
}
