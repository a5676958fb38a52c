package unnamed;

/**
 * Memory metric service contract that adds a prepare step to the MetricService calls.
 */
public interface MemoryMetricService
  extends MetricService
{
  void prepare();
}
