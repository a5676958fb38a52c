package unnamed;

/**
 * Stand-in for the host's HdrPlus key holder: each field names a host setting; the value is
 * the key under which a settings store keeps it.
 */
public final class HdrPlus {
    public static final String addax = "HdrPlus.addax";
    public static final String callback = "HdrPlus.callback";
    public static final String enabled = "HdrPlus.enabled";
    public static final String exposure = "HdrPlus.exposure";
    public static final String forceSupport = "HdrPlus.forceSupport";
    public static final String image = "HdrPlus.image";
    public static final String zlc = "HdrPlus.zlc";
}
