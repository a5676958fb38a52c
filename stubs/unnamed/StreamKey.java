package unnamed;

/**
 * Stand-in for the host's StreamKey key holder: each field names a camera stream; the value is
 * the key under which a map of available streams keeps it.
 */
public final class StreamKey {
    public static final String RAW_TELE = "StreamKey.RAW_TELE";
    public static final String RAW_WIDE = "StreamKey.RAW_WIDE";
}
