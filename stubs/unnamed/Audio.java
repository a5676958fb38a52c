package unnamed;

/**
 * Stand-in for the host's Audio key holder: each field names a host setting; the value is
 * the key under which a settings store keeps it.
 */
public final class Audio {
    public static final String audioEnabled = "Audio.audioEnabled";
}
