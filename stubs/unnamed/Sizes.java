package unnamed;

/**
 * Stand-in for the host's Sizes key holder: each field names a host setting; the value is
 * the key under which a settings store keeps it.
 */
public final class Sizes {
    public static final String maxPixelCount = "Sizes.maxPixelCount";
    public static final String minPixelCount = "Sizes.minPixelCount";
}
