package unnamed;

import android.app.Application;

/**
 * The three providers must be a MetricRecorderFactoryProvider, a ply and a
 * ServiceConfigFactory. Any other type fails the casts in get().
 */
public final class MetricServiceProvider
  implements BindingFactory
{
  private final Provider2 monitorProvider;
  private final Provider2 appProvider;
  private final Provider2 flagsProvider;
  
  public MetricServiceProvider(Provider2 paramProvider, Provider2 paramProvider2, Provider2 paramProvider3)
  {
    monitorProvider = paramProvider;
    appProvider = paramProvider2;
    flagsProvider = paramProvider3;
  }
  
  @Override
  public final Object get()
  {
    ((MetricRecorderFactoryProvider)monitorProvider).get();
    Application localApplication = (Application)((ply) appProvider).a;
    ServiceConfig localServiceConfig = (ServiceConfig)((ServiceConfigFactory)flagsProvider).get().get();
    throw null;
  }
}
