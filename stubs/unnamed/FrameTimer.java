// Stand-in for the host's frame timer given to FrameMetricService.
package unnamed;

public final class FrameTimer {
}
