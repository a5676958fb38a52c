// Stand-in for the host's camcorder setting keys: each value is the key under which Capabilities
// (or the settings store) keeps the setting.
package unnamed;

public final class CamcorderKeys {
    public static final String AUDIO_SETTING = "CamcorderKeys.AUDIO_SETTING";
    public static final String FACE_DETECTION = "CamcorderKeys.FACE_DETECTION";
    public static final String FPS_24 = "CamcorderKeys.FPS_24";
    public static final String FRONT_FACE_DETECTION = "CamcorderKeys.FRONT_FACE_DETECTION";
    public static final String LLV_AT_30_FPS = "CamcorderKeys.LLV_AT_30_FPS";
    public static final String LLV_AT_AUTO_FPS = "CamcorderKeys.LLV_AT_AUTO_FPS";
    public static final String UNCAPPED_PREVIEW_SIZE = "CamcorderKeys.UNCAPPED_PREVIEW_SIZE";
    public static final String UNLOCK_AF_AE_ALL_CAMERAS = "CamcorderKeys.UNLOCK_AF_AE_ALL_CAMERAS";

    private CamcorderKeys() {}
}
