package unnamed;

/**
 * Stand-in for the host's RangeLimits key holder: each field names a host setting; the value is
 * the key under which a settings store keeps it.
 */
public final class RangeLimits {
    public static final String maxX10 = "RangeLimits.maxX10";
    public static final String minX10 = "RangeLimits.minX10";
}
