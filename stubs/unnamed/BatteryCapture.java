// Stand-in for the host's battery capture helper.
package unnamed;

public final class BatteryCapture {

    public static final Logger logger = Logger.create("BatteryCapture");

    public final BatteryMetricConfig config;

    public BatteryCapture(BatteryMetricConfig config) {
        this.config = config;
    }
}
