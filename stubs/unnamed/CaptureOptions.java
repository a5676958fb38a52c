package unnamed;

/**
 * Stand-in for the host's CaptureOptions key holder: each field names a host setting; the value is
 * the key under which a settings store keeps it.
 */
public final class CaptureOptions {
    public static final String experimental = "CaptureOptions.experimental";
}
