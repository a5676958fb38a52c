// Stand-in for the host's mapping of capture modes to their logged values: the mode's position.
package unnamed;

public final class CaptureModes {
    private CaptureModes() {}

    public static int toLogValue(CaptureMode2 mode) {
        return mode.ordinal();
    }
}
