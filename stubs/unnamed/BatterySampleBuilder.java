// Stand-in for the host's battery snapshot taken from the system health statistics of this uid.
package unnamed;

import android.app.Application;
import android.os.SystemClock;
import android.os.health.HealthStats;
import android.os.health.TimerStat;
import android.os.health.UidHealthStats;

public final class BatterySampleBuilder {

    private final BatteryCapture capture;
    private final Long elapsedRealtimeMs;
    private final Long currentTimeMillis;
    private final HealthStats healthStats;
    private final PowerState powerState;
    private final Boolean foreground;

    public BatterySampleBuilder(BatteryCapture capture, Long elapsedRealtimeMs, Long currentTimeMillis,
            HealthStats healthStats, PowerState powerState, Boolean foreground) {
        this.capture = capture;
        this.elapsedRealtimeMs = elapsedRealtimeMs;
        this.currentTimeMillis = currentTimeMillis;
        this.healthStats = healthStats;
        this.powerState = powerState;
        this.foreground = foreground;
    }

    private Long measurement(int key) {
        return healthStats != null && healthStats.hasMeasurement(key) ? healthStats.getMeasurement(key) : null;
    }

    public BatteryStatsSample build() {
        BatteryMetric metric = new BatteryMetric();
        metric.realtimeMs = elapsedRealtimeMs;
        metric.bitField0 |= 1;
        Long userCpu = measurement(UidHealthStats.MEASUREMENT_USER_CPU_TIME_MS);
        Long systemCpu = measurement(UidHealthStats.MEASUREMENT_SYSTEM_CPU_TIME_MS);
        Long cpuTimeMs = userCpu == null && systemCpu == null ? null
                : (userCpu == null ? 0 : userCpu) + (systemCpu == null ? 0 : systemCpu);
        Long wakelockTimeMs = null;
        if (healthStats != null && healthStats.hasTimers(UidHealthStats.TIMERS_WAKELOCKS_PARTIAL)) {
            wakelockTimeMs = 0L;
            for (TimerStat timer : healthStats.getTimers(UidHealthStats.TIMERS_WAKELOCKS_PARTIAL).values()) {
                wakelockTimeMs += timer.getTime();
            }
        }
        return new BatteryStatsSample(metric, elapsedRealtimeMs, SystemClock.uptimeMillis(), cpuTimeMs,
                wakelockTimeMs, powerState, Application.getProcessName(), foreground, null);
    }
}
