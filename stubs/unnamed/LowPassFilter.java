package unnamed;

/**
 * Stand-in for the host's LowPassFilter key holder: each field names a host setting; the value is
 * the key under which a settings store keeps it.
 */
public final class LowPassFilter {
    public static final String debugNoSr = "LowPassFilter.debugNoSr";
}
