package unnamed;

/**
 * Stand-in for the host's Misc key holder: each field names a host setting; the value is
 * the key under which a settings store keeps it.
 */
public final class Misc {
    public static final String d = "Misc.d";
    public static final String e = "Misc.e";
}
