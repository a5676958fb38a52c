// Stand-in for the host's capture modes.
package unnamed;

public enum CaptureMode {
    PHOTO,
    PORTRAIT,
    VIDEO
}
