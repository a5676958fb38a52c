// Stand-in for the host's hardware info: the device with the size of its display.
package unnamed;

public final class HardwareInfo {

    public final Device device;

    public HardwareInfo(ImageDescriptor displaySize) {
        this.device = new Device(displaySize);
    }

    /** The device; its spec is its display size. */
    public static final class Device {
        private final ImageDescriptor spec;

        Device(ImageDescriptor spec) {
            this.spec = spec;
        }

        public ImageDescriptor getSpec() {
            return spec;
        }
    }
}
