package unnamed;

/**
 * Stand-in for the host's Buffers key holder: each field names a host setting; the value is
 * the key under which a settings store keeps it.
 */
public final class Buffers {
    public static final String a = "Buffers.a";
    public static final String b = "Buffers.b";
    public static final String c = "Buffers.c";
    public static final String e = "Buffers.e";
    public static final String f = "Buffers.f";
    public static final String g = "Buffers.g";
    public static final String h = "Buffers.h";
    public static final String i = "Buffers.i";
}
