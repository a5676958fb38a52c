// Stand-in for the host's factory of a session's clock: a new one each call.
package unnamed;

public final class CaptureClockFactory {

    private CaptureClockFactory() {}

    public static CaptureClock create() {
        return new CaptureClock();
    }
}
