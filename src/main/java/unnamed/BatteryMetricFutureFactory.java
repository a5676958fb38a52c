/*
 * Supplies a future that runs one BatteryMetricLogTask, built from the stored service and power
 * state, on the executor taken from the service.
 */
package unnamed;

import java.util.concurrent.Executor;

final class BatteryMetricFutureFactory implements FutureSupplier {
    private final BatteryMetricService service;
    private final PowerState powerState;

    public BatteryMetricFutureFactory(BatteryMetricService service, PowerState powerState) {
        this.service = service;
        this.powerState = powerState;
    }

    @Override // unnamed.FutureSupplier
    public final ListenableFuture call() {
        BatteryMetricService service = this.service;
        PowerState powerState = this.powerState;
        // Each call builds a new task and reads service.executor again, so every future reads,
        // replaces and compares the stored snapshot once more.
        return FutureUtils.submit(
                new BatteryMetricLogTask(service, powerState),
                (Executor) service.executor.get());
    }
}
