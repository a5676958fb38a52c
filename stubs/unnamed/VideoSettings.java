package unnamed;

/**
 * Stand-in for the host's VideoSettings key holder: each field names a host setting; the value is
 * the key under which a settings store keeps it.
 */
public final class VideoSettings {
    public static final String A = "VideoSettings.A";
    public static final String B = "VideoSettings.B";
    public static final String b = "VideoSettings.b";
    public static final String e = "VideoSettings.e";
    public static final String h = "VideoSettings.h";
    public static final String k = "VideoSettings.k";
    public static final String m = "VideoSettings.m";
    public static final String n = "VideoSettings.n";
    public static final String o = "VideoSettings.o";
    public static final String p = "VideoSettings.p";
    public static final String q = "VideoSettings.q";
    public static final String v = "VideoSettings.v";
}
