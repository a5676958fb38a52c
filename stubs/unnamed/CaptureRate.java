// Stand-in for the host's video capture rates: the fixed rates, auto and the high-speed (slow
// motion) rates, each with its frames per second.
package unnamed;

public enum CaptureRate {
    FPS_AUTO(30),
    FPS_24(24),
    FPS_30(30),
    FPS_60(60),
    FPS_120(120),
    FPS_240(240);

    public final int fps;

    CaptureRate(int fps) {
        this.fps = fps;
    }

    /** Rates above 60 fps record in a high-speed session. */
    public boolean isHighSpeed() {
        return fps > 60;
    }

    /** Every rate but auto and the high-speed ones records at one fixed rate. */
    public boolean isFixedRate() {
        return this != FPS_AUTO && !isHighSpeed();
    }
}
