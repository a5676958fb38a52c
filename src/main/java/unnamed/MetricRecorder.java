/*
 * Entry point for storing client metrics. Each record call hands a MetricRecordingTask to the
 * executor, and the task enriches the metric and stores it through the event store provider. The
 * config's disabled flag gates recording, and runSafely applies the same flag to futures that
 * callers supply. The throttle is shared with the caller, so stored metrics count against its
 * per-second limit.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class MetricRecorder
{
  public static final Logger LOGGER = Logger.create("com/google/android/libraries/performance/primes/metrics/core/MetricRecorder");
  /**
   * Provider of the EventStore in which the task stores each built metric.
   */
  public final Provider2 eventStoreProvider;
  /**
   * Provider of the ProcessSnapshot whose process, storage and app details the task copies into
   * each metric.
   */
  public final Provider2 stateProvider;
  public final Executor executor;
  public final MetricsConfig config;
  public final FutureCallback callback = new MetricRecordCallback();
  public final Throttle throttle;
  
  public MetricRecorder(Provider2 paramProvider, Provider2 paramProvider2, MetricsConfig paramMetricsConfig, Executor paramExecutor, Throttle paramThrottle)
  {
    config = paramMetricsConfig;
    throttle = paramThrottle;
    // Only the two providers are checked here; MetricRecorderFactory checks the config, the
    // executor and the throttle before construction.
    Preconditions.checkNotNull(paramProvider);
    eventStoreProvider = paramProvider;
    Preconditions.checkNotNull(paramProvider2);
    stateProvider = paramProvider2;
    executor = paramExecutor;
  }
  
  /**
   * When disabled, the supplier is never called and an already-completed void future is returned.
   * Exceptions from call() become a failed future instead of propagating.
   */
  public final ListenableFuture runSafely(FutureSupplier paramFutureSupplier)
  {
    if (!config.disabled) {
      try
      {
        return paramFutureSupplier.call();
      }
      catch (Exception localException)
      {
        return FutureUtils.immediateFailedFuture(localException);
      }
    }
    return FutureUtils.immediateVoidFuture();
  }
  
  /**
   * Same as recordNamed with no custom extension name.
   */
  public final void record(String paramString, boolean paramBoolean, ClientMetric paramClientMetric, BatteryEvent paramBatteryEvent)
  {
    recordNamed(paramString, paramBoolean, paramClientMetric, paramBatteryEvent, null);
  }
  
  public final void recordNamed(String paramString1, boolean paramBoolean, ClientMetric paramClientMetric, BatteryEvent paramBatteryEvent, String paramString2)
  {
    // Checked here so a disabled recorder queues no task; the task checks the flag again when it
    // runs.
    if (config.disabled) {
      return;
    }
    FutureUtils.submit(new MetricRecordingTask(this, paramString1, paramBoolean, paramClientMetric, paramBatteryEvent, paramString2), executor);
  }
  
  public final void recordMetric(ClientMetric paramClientMetric)
  {
    // Records as sampled with no event name, extension or custom name, so the task clears
    // alternateEventName.
    recordNamed(null, true, paramClientMetric, null, null);
  }
}
