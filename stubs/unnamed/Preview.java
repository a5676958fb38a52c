package unnamed;

/**
 * Stand-in for the host's Preview key holder: each field names a host setting; the value is
 * the key under which a settings store keeps it.
 */
public final class Preview {
    public static final String b = "Preview.b";
    public static final String c = "Preview.c";
    public static final String e = "Preview.e";
    public static final String f = "Preview.f";
    public static final String glPreviewEnabled = "Preview.glPreviewEnabled";
    public static final String maxBitrate = "Preview.maxBitrate";
    public static final String minBitrate = "Preview.minBitrate";
    public static final String previewMirrorEnabled = "Preview.previewMirrorEnabled";
}
