package unnamed;

/**
 * Stand-in for the host's Options key holder: each field names a host setting; the value is
 * the key under which a settings store keeps it.
 */
public final class Options {
    public static final String b = "Options.b";
}
