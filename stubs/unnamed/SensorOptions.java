package unnamed;

/**
 * Stand-in for the host's SensorOptions key holder: each field names a host setting; the value is
 * the key under which a settings store keeps it.
 */
public final class SensorOptions {
    public static final String extraZoom = "SensorOptions.extraZoom";
    public static final String multiframe = "SensorOptions.multiframe";
}
