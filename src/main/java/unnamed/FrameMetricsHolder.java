package unnamed;

/**
 * Holds the {@link FrameMetricService} that receives the collected frame metrics.
 */
final class FrameMetricsHolder implements FrameMetricsSink {
  /**
   * FrameMetricsActivityTracker reads this field directly after casting its sink to this class.
   */
  final FrameMetricService service;

  public FrameMetricsHolder(FrameMetricService service) {
    this.service = service;
  }
}
