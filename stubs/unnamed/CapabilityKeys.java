// Stand-in for the host's capability keys: each value is the key under which Capabilities keeps
// the setting.
package unnamed;

public final class CapabilityKeys {
    public static final Logger2 BACK_RESOLUTION = new Logger2("CapabilityKeys.BACK_RESOLUTION");
    public static final Logger2 DEFAULT = new Logger2("CapabilityKeys.DEFAULT");
    public static final String FRAME_RATE = "CapabilityKeys.FRAME_RATE";
    public static final Logger2 FRONT_RESOLUTION = new Logger2("CapabilityKeys.FRONT_RESOLUTION");
    public static final String HIGH_QUALITY_DEFAULT = "CapabilityKeys.HIGH_QUALITY_DEFAULT";
    public static final String HIGH_QUALITY_ENABLED = "CapabilityKeys.HIGH_QUALITY_ENABLED";
    public static final String RECORD_SPEED = "CapabilityKeys.RECORD_SPEED";
    public static final String STABILIZATION_ENABLED = "CapabilityKeys.STABILIZATION_ENABLED";
    public static final String STABILIZATION_SUPPORTED = "CapabilityKeys.STABILIZATION_SUPPORTED";

    private CapabilityKeys() {}
}
