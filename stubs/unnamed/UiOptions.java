package unnamed;

/**
 * Stand-in for the host's UiOptions key holder: each field names a host setting; the value is
 * the key under which a settings store keeps it.
 */
public final class UiOptions {
    public static final String debugGlvf = "UiOptions.debugGlvf";
}
