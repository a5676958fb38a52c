package unnamed;

/**
 * Stand-in for the host's PreviewOptions key holder: each field names a host setting; the value is
 * the key under which a settings store keeps it.
 */
public final class PreviewOptions {
    public static final String aeTargetMax = "PreviewOptions.aeTargetMax";
    public static final String aeTargetMin = "PreviewOptions.aeTargetMin";
    public static final String externalGpu = "PreviewOptions.externalGpu";
    public static final String glPreview = "PreviewOptions.glPreview";
}
