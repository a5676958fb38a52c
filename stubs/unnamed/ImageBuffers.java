package unnamed;

/**
 * Stand-in for the host's ImageBuffers key holder: each field names a host setting; the value is
 * the key under which a settings store keeps it.
 */
public final class ImageBuffers {
    public static final String dim = "ImageBuffers.dim";
    public static final String flavor = "ImageBuffers.flavor";
    public static final String maxBuffers = "ImageBuffers.maxBuffers";
    public static final String maxPendingBuffers = "ImageBuffers.maxPendingBuffers";
    public static final String minBuffers = "ImageBuffers.minBuffers";
    public static final String preallocate = "ImageBuffers.preallocate";
    public static final String recycle = "ImageBuffers.recycle";
    public static final String zDepth = "ImageBuffers.zDepth";
}
