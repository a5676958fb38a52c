// Stand-in for the host's receiver of collected frame metrics.
package unnamed;

public interface FrameMetricsSink {
}
