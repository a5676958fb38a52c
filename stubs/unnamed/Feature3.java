package unnamed;

/**
 * Stand-in for the host's Feature3 key holder: each field names a host setting; the value is
 * the key under which a settings store keeps it.
 */
public final class Feature3 {
    public static final String a = "Feature3.a";
    public static final String alpha = "Feature3.alpha";
    public static final String astroEnabled = "Feature3.astroEnabled";
    public static final String c = "Feature3.c";
    public static final String d = "Feature3.d";
    public static final String e = "Feature3.e";
    public static final String eSharpen = "Feature3.eSharpen";
    public static final String gbce = "Feature3.gbce";
    public static final String i = "Feature3.i";
    public static final String j = "Feature3.j";
    public static final String k = "Feature3.k";
    public static final String l = "Feature3.l";
    public static final String lce = "Feature3.lce";
    public static final String lensSwitchEnabled = "Feature3.lensSwitchEnabled";
    public static final String lkOver = "Feature3.lkOver";
    public static final String ltm = "Feature3.ltm";
    public static final String ltmHier = "Feature3.ltmHier";
    public static final String ltmMalsc = "Feature3.ltmMalsc";
    public static final String mLack = "Feature3.mLack";
    public static final String maxZoom = "Feature3.maxZoom";
    public static final String minZoom = "Feature3.minZoom";
    public static final String nightSightEnabled = "Feature3.nightSightEnabled";
    public static final String o = "Feature3.o";
    public static final String p = "Feature3.p";
    public static final String pinchZoomEnabled = "Feature3.pinchZoomEnabled";
    public static final String portraitEnabled = "Feature3.portraitEnabled";
    public static final String q = "Feature3.q";
    public static final String qCorrect = "Feature3.qCorrect";
    public static final String sharpen = "Feature3.sharpen";
    public static final String superResZoomEnabled = "Feature3.superResZoomEnabled";
    public static final String t = "Feature3.t";
    public static final String telephotoEnabled = "Feature3.telephotoEnabled";
    public static final String wideAngleEnabled = "Feature3.wideAngleEnabled";
    public static final String wiener = "Feature3.wiener";
    public static final String zoomSliderEnabled = "Feature3.zoomSliderEnabled";
    public static final String zoomSteps = "Feature3.zoomSteps";
    public static final String RAW_DUAL_CAMERA = "Feature3.RAW_DUAL_CAMERA";
}
