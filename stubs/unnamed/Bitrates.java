package unnamed;

/**
 * Stand-in for the host's Bitrates key holder: each field names a host setting; the value is
 * the key under which a settings store keeps it.
 */
public final class Bitrates {
    public static final String e = "Bitrates.e";
    public static final String f = "Bitrates.f";
}
