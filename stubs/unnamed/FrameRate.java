// Stand-in for the host's video frame rate setting.
package unnamed;

public enum FrameRate {
    FPS_AUTO,
    FPS_30,
    FPS_60;

    public static FrameRate fromName(String name) {
        return valueOf(name);
    }
}
