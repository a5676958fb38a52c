package unnamed;

/**
 * Stand-in for the host's Extras key holder: each field names a host setting; the value is
 * the key under which a settings store keeps it.
 */
public final class Extras {
    public static final String a = "Extras.a";
}
