// Stand-in for the host's video frame rate setting.
package unnamed;

public enum FrameRate {
    FPS_AUTO,
    FPS_30,
    FPS_60;

    public static FrameRate fromName(String name) {
        return valueOf(name);
    }

    /** The rate as a fraction of frames per second: 60 for FPS_60, else 30. */
    public final int numerator = name().equals("FPS_60") ? 60 : 30;
    public final int denominator = 1;
}
