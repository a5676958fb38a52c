package unnamed;

/**
 * Stand-in for the host's Camera key holder: each field names a host setting; the value is
 * the key under which a settings store keeps it.
 */
public final class Camera {
    public static final String autoModeEnabled = "Camera.autoModeEnabled";
    public static final String auxCameraEnabled = "Camera.auxCameraEnabled";
    public static final String backCameraEnabled = "Camera.backCameraEnabled";
    public static final String cameraApiMode = "Camera.cameraApiMode";
    public static final String captureDelayMs = "Camera.captureDelayMs";
    public static final String frontCameraEnabled = "Camera.frontCameraEnabled";
    public static final String jpegRequestEnabled = "Camera.jpegRequestEnabled";
    public static final String manualModeEnabled = "Camera.manualModeEnabled";
    public static final String maxFrameRate = "Camera.maxFrameRate";
    public static final String nomedia = "Camera.nomedia";
    public static final String rawEnabled = "Camera.rawEnabled";
    public static final String snapshotEnabled = "Camera.snapshotEnabled";
    public static final String zslEnabled = "Camera.zslEnabled";
}
