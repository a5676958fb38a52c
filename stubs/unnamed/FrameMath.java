// Stand-in for the host's frame maths helpers.
package unnamed;

public final class FrameMath {
    private FrameMath() {}

    public static float clamp01(float value) {
        return Math.max(0.0f, Math.min(1.0f, value));
    }
}
