package unnamed;

/**
 * Stand-in for the host's HueShading key holder: each field names a host setting; the value is
 * the key under which a settings store keeps it.
 */
public final class HueShading {
    public static final String auto = "HueShading.auto";
    public static final String autoCorrect = "HueShading.autoCorrect";
    public static final String calibrate = "HueShading.calibrate";
    public static final String colorShading = "HueShading.colorShading";
    public static final String corrector = "HueShading.corrector";
    public static final String debugViews = "HueShading.debugViews";
    public static final String displayViews = "HueShading.displayViews";
    public static final String flavor = "HueShading.flavor";
    public static final String gamutMeshHash = "HueShading.gamutMeshHash";
    public static final String hue = "HueShading.hue";
    public static final String intensity = "HueShading.intensity";
}
