package unnamed;

/**
 * Stand-in for the host's Tracking key holder: each field names a host setting; the value is
 * the key under which a settings store keeps it.
 */
public final class Tracking {
    public static final String motionTrackingEnabled = "Tracking.motionTrackingEnabled";
    public static final String trackingDebugEnabled = "Tracking.trackingDebugEnabled";
    public static final String trackingOverlayEnabled = "Tracking.trackingOverlayEnabled";
}
