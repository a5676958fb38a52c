package unnamed;

/**
 * Stand-in for the host's Sound key holder: each field names a host setting; the value is
 * the key under which a settings store keeps it.
 */
public final class Sound {
    public static final String shutterSoundEnabled = "Sound.shutterSoundEnabled";
    public static final String timerSoundEnabled = "Sound.timerSoundEnabled";
}
