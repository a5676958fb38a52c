// Stand-in for the host's battery metric service: what a battery log task reads and records to.
package unnamed;

public final class BatteryMetricService {

    public static final Logger logger = Logger.create("BatteryMetricService");

    public final Provider2 executor;
    public final PersistentStorageWrapper persistentStorageWrapper;
    public final BatteryCapture batteryCapture;
    public final MetricRecorder batteryMetricListener;

    public BatteryMetricService(Provider2 executor, PersistentStorageWrapper persistentStorageWrapper,
            BatteryCapture batteryCapture, MetricRecorder batteryMetricListener) {
        this.executor = executor;
        this.persistentStorageWrapper = persistentStorageWrapper;
        this.batteryCapture = batteryCapture;
        this.batteryMetricListener = batteryMetricListener;
    }

    public void resetSnapshot() {
        synchronized (persistentStorageWrapper) {
            persistentStorageWrapper.persistentStorage.sharedPreferences.edit()
                    .remove("primes.battery.snapshot").commit();
        }
    }
}
