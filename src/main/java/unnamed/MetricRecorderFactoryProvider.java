/*
 * Binding factory that wraps its three providers in a new MetricRecorderFactory on every get. That
 * constructor rejects a null provider with a NullPointerException naming its index.
 */
package unnamed;

public final class MetricRecorderFactoryProvider
  implements BindingFactory
{
  private final Provider2 metricsProvider;
  private final Provider2 storeProvider;
  private final Provider2 configProvider;
  
  public MetricRecorderFactoryProvider(Provider2 paramProvider, Provider2 paramProvider2, Provider2 paramProvider3)
  {
    metricsProvider = paramProvider;
    storeProvider = paramProvider2;
    configProvider = paramProvider3;
  }
  
  @Override
  public final MetricRecorderFactory get()
  {
    return new MetricRecorderFactory(metricsProvider, storeProvider, configProvider);
  }
}
