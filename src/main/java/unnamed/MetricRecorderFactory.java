/*
 * Factory that checks its inputs and builds MetricRecorder objects. It takes the event store,
 * state and config providers at construction, and the executor and throttle on each create call.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class MetricRecorderFactory
{
  private final Provider2 metricsProvider;
  private final Provider2 storeProvider;
  private final Provider2 configProvider;
  
  public MetricRecorderFactory(Provider2 paramProvider, Provider2 paramProvider2, Provider2 paramProvider3)
  {
    checkNotNull(paramProvider, 1);
    metricsProvider = paramProvider;
    checkNotNull(paramProvider2, 2);
    storeProvider = paramProvider2;
    checkNotNull(paramProvider3, 3);
    configProvider = paramProvider3;
  }
  
  /**
   * Throws NullPointerException naming the argument index. For example, a null executor passed to
   * create reports index 4.
   */
  private static void checkNotNull(Object paramObject, int paramInt)
  {
    if (paramObject == null) {
      throw new NullPointerException(new StringBuilder(93).append("@AutoFactory method argument is null but is not marked @Nullable. Argument index: ").append(paramInt).toString());
    }
  }
  
  public final MetricRecorder create(Executor paramExecutor, Throttle paramThrottle)
  {
    Logger localLoggerKey = MetricRecorder.LOGGER;
    Provider2 localProvider21 = metricsProvider;
    Provider2 localProvider22 = storeProvider;
    // The config is read from its provider on every create, so each recorder gets the value
    // current at that call.
    MetricsConfig localMetricsConfig = (MetricsConfig)configProvider.get();
    checkNotNull(localMetricsConfig, 3);
    checkNotNull(paramExecutor, 4);
    checkNotNull(paramThrottle, 5);
    // The first provider becomes the recorder's event store provider and the second its state
    // provider.
    return new MetricRecorder(localProvider21, localProvider22, localMetricsConfig, paramExecutor, paramThrottle);
  }
}
