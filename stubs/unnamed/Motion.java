package unnamed;

/**
 * Stand-in for the host's Motion key holder: each field names a host setting; the value is
 * the key under which a settings store keeps it.
 */
public final class Motion {
    public static final String a = "Motion.a";
    public static final String c = "Motion.c";
    public static final String e = "Motion.e";
    public static final String h = "Motion.h";
    public static final String l = "Motion.l";
    public static final String n = "Motion.n";
    public static final String q = "Motion.q";
}
