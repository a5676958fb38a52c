package unnamed;

/**
 * Stand-in for the host's MotionPhoto key holder: each field names a host setting; the value is
 * the key under which a settings store keeps it.
 */
public final class MotionPhoto {
    public static final String motionAudioEnabled = "MotionPhoto.motionAudioEnabled";
    public static final String motionAutoEnabled = "MotionPhoto.motionAutoEnabled";
    public static final String motionPhotoEnabled = "MotionPhoto.motionPhotoEnabled";
    public static final String motionShareEnabled = "MotionPhoto.motionShareEnabled";
    public static final String motionStabilizationEnabled = "MotionPhoto.motionStabilizationEnabled";
    public static final String motionTrimEnabled = "MotionPhoto.motionTrimEnabled";
    public static final String motionVideoEnabled = "MotionPhoto.motionVideoEnabled";
}
