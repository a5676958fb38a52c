package unnamed;

/**
 * Stand-in for the host's CameraSettings key holder: each field names a host setting; the value is
 * the key under which a settings store keeps it.
 */
public interface CameraSettings {
    String A = "CameraSettings.A";
    String D = "CameraSettings.D";
    String E = "CameraSettings.E";
    String H = "CameraSettings.H";
    String I = "CameraSettings.I";
    String J = "CameraSettings.J";
    String K = "CameraSettings.K";
    String L = "CameraSettings.L";
    String M = "CameraSettings.M";
    String N = "CameraSettings.N";
    String O = "CameraSettings.O";
    String P = "CameraSettings.P";
    String Q = "CameraSettings.Q";
    String R = "CameraSettings.R";
    String S = "CameraSettings.S";
    String f = "CameraSettings.f";
    String g = "CameraSettings.g";
    String i = "CameraSettings.i";
    String k = "CameraSettings.k";
    String l = "CameraSettings.l";
    String m = "CameraSettings.m";
    String o = "CameraSettings.o";
    String r = "CameraSettings.r";
    String t = "CameraSettings.t";
    String x = "CameraSettings.x";
    String y = "CameraSettings.y";
    String z = "CameraSettings.z";

    // The settings of one kind of capture (rear camera, capture intent).
    boolean isFlagEnabled();

    boolean isIntentCapture();

    boolean isFrontFacing();

    CaptureMode2 getCaptureMode();

    boolean isAudioRecorded();

    Maybe getPreferredFacing();

    boolean isStabilizationAllowed();

    boolean isLocationIncluded();

    boolean isSlowMotion();

    /** Whether finished captures may be published. */
    boolean isPublishAllowed();
}
