package unnamed;

/**
 * Stand-in for the host's LogLevels key holder: each field names a host setting; the value is
 * the key under which a settings store keeps it. DEBUG, CURRENT and DEFAULT are the host's log
 * levels.
 */
public final class LogLevels {
    public static final LogLevel DEBUG = new LogLevel("DEBUG");
    public static final LogLevel DEFAULT = DEBUG;
    public static final LogLevel CURRENT = DEFAULT;
    public static final String d = "LogLevels.d";
    public static final String externalRaw = "LogLevels.externalRaw";
    public static final String f = "LogLevels.f";
    public static final String g = "LogLevels.g";
    public static final String peak = "LogLevels.peak";
    public static final String rawOutput = "LogLevels.rawOutput";
}
