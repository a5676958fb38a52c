package unnamed;

/**
 * Stand-in for the host's Output key holder: each field names a host setting; the value is
 * the key under which a settings store keeps it.
 */
public final class Output {
    public static final String d = "Output.d";
}
