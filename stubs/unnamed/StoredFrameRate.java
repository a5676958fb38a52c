// Stand-in for the host's stored form of the frame rate setting.
package unnamed;

public enum StoredFrameRate {
    FPS_AUTO,
    FPS_30,
    FPS_60;

    public static StoredFrameRate fromName(String name) {
        return valueOf(name);
    }
}
