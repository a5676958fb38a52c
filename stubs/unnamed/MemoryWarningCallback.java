// Stand-in for the host's low-memory callback of a MemoryMetricMonitor.
package unnamed;

public final class MemoryWarningCallback implements WarningListener {

    public final MemoryMetricMonitor monitor;

    public MemoryWarningCallback(MemoryMetricMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void onLowMemory() {
        new WarningLogTask(this, null).run();
    }
}
