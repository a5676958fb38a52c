// Stand-in for the host's frame-metrics collector role that FrameMetricsActivityTracker plays.
package unnamed;

public interface FrameMetricsCollector {

    void startCollecting();

    void stopCollecting();

    void shutdown();
}
