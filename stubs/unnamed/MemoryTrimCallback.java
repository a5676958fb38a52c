// Stand-in for the host's memory-trim callback of a MemoryMetricMonitor.
package unnamed;

public final class MemoryTrimCallback implements TrimListener {

    public final MemoryMetricMonitor monitor;

    public MemoryTrimCallback(MemoryMetricMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void onTrimMemory(int level) {
        new InfoLogTask(this, null).run();
    }
}
