// Stand-in for the host's battery snapshot values.
package unnamed;

public final class BatteryStatsSample {

    public final BatteryMetric metric;
    public final Long elapsedRealtimeMs;
    public final Long uptimeMs;
    public final Long cpuTimeMs;
    public final Long wakelockTimeMs;
    public final PowerState powerState;
    public final String processName;
    public final Boolean foreground;
    public final BatteryEvent batteryEvent;

    public BatteryStatsSample(BatteryMetric metric, Long elapsedRealtimeMs, Long uptimeMs, Long cpuTimeMs,
            Long wakelockTimeMs, PowerState powerState, String processName, Boolean foreground,
            BatteryEvent batteryEvent) {
        this.metric = metric;
        this.elapsedRealtimeMs = elapsedRealtimeMs;
        this.uptimeMs = uptimeMs;
        this.cpuTimeMs = cpuTimeMs;
        this.wakelockTimeMs = wakelockTimeMs;
        this.powerState = powerState;
        this.processName = processName;
        this.foreground = foreground;
        this.batteryEvent = batteryEvent;
    }
}
