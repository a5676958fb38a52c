package unnamed;

/**
 * Stand-in for the host's Jpeg key holder: each field names a host setting; the value is
 * the key under which a settings store keeps it.
 */
public final class Jpeg {
    public static final String bufferSize = "Jpeg.bufferSize";
    public static final String chromaSubsampling = "Jpeg.chromaSubsampling";
    public static final String colorSpace = "Jpeg.colorSpace";
    public static final String compressionMode = "Jpeg.compressionMode";
    public static final String frameCount = "Jpeg.frameCount";
    public static final String jpegEncodingEnabled = "Jpeg.jpegEncodingEnabled";
    public static final String jpegThumbnailEnabled = "Jpeg.jpegThumbnailEnabled";
    public static final String maxFrameCount = "Jpeg.maxFrameCount";
}
