package unnamed;

/**
 * Stand-in for the host's Feature key holder: each field names a host setting; the value is
 * the key under which a settings store keeps it.
 */
public final class Feature {
    public static final String a = "Feature.a";
    public static final String alpha = "Feature.alpha";
    public static final String alphaTen = "Feature.alphaTen";
    public static final String autoMode = "Feature.autoMode";
    public static final String b = "Feature.b";
    public static final String c = "Feature.c";
    public static final String d = "Feature.d";
    public static final String e = "Feature.e";
    public static final String enabled = "Feature.enabled";
    public static final String experimental = "Feature.experimental";
    public static final String f = "Feature.f";
    public static final String gridEnabled = "Feature.gridEnabled";
    public static final String levelAngle = "Feature.levelAngle";
    public static final String levelIndicatorEnabled = "Feature.levelIndicatorEnabled";
    public static final String levelSensitivity = "Feature.levelSensitivity";
    public static final String tenBits = "Feature.tenBits";
    public static final String trackingEnabled = "Feature.trackingEnabled";
    public static final String zoomEnabled = "Feature.zoomEnabled";
    public static final String AF_INFINITY = "Feature.AF_INFINITY";
    public static final String DEFAULT = "Feature.DEFAULT";
}
