// Stand-in for the host's camera mode settings keys.
package unnamed;

public enum ModeKey {
    AF,
    ASPECT_RATIO,
    ASTRO,
    ASTRO_TIME,
    AWB,
    BACK_PHOTO_FLASH,
    BACK_VIDEO_FLASH,
    BEAUTIFICATION,
    FPS,
    FPS_4K,
    FRAME,
    FRONT_PHOTO_FLASH,
    FRONT_VIDEO_FLASH,
    HDR,
    IMAX_AUDIO,
    MICROPHONE,
    MICROVIDEO,
    NIGHT_FRONT_PHOTO_FLASH,
    PHOTO_SPHERE,
    RAW_OUTPUT,
    TIMER
}
