package unnamed;

/** Stand-in for the host's camera modes. */
public enum CaptureMode2 {
    UNINITIALIZED, PHOTO, VIDEO, VIDEO_INTENT, PORTRAIT, LONG_EXPOSURE, IMAX, LENS, MOTION_BLUR, REWIND, SLOW_MOTION, TIME_LAPSE
}
