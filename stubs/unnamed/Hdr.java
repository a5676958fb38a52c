package unnamed;

/**
 * Stand-in for the host's Hdr key holder: each field names a host setting; the value is
 * the key under which a settings store keeps it.
 */
public final class Hdr {
    public static final String hdrEnabled = "Hdr.hdrEnabled";
}
