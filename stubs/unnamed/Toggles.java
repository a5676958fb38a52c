package unnamed;

/**
 * Stand-in for the host's Toggles key holder: each field names a host setting; the value is
 * the key under which a settings store keeps it.
 */
public final class Toggles {
    public static final String a = "Toggles.a";
}
