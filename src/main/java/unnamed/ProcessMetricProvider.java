/*
 * Binding factory that returns an empty Maybe2 when the startup configurations carry no service
 * config.
 */
package unnamed;

import android.os.Build;

public final class ProcessMetricProvider
  implements BindingFactory
{
  private final Provider2 startupProvider;
  
  public ProcessMetricProvider(Provider2 paramProvider)
  {
    startupProvider = paramProvider;
  }
  
  @Override
  public final Object get()
  {
    // The provider's value must be a MetricConfigurations, otherwise the cast throws
    // ClassCastException.
    MetricConfigurations localConfigurations = (MetricConfigurations)startupProvider.get();
    int sdkInt = Build.VERSION.SDK_INT;
    if (localConfigurations.serviceConfig().isPresent()) {
      ServiceConfig localServiceConfig = (ServiceConfig)localConfigurations.serviceConfig().get();
      throw null;
    }
    int sizeCutoff = Maybe2.FLAGS;
    Maybe2 localEmptySet = EmptyOptional.INSTANCE;
    // Rejects a null result with the given message before returning the empty value.
    Preconditions2.checkNotNull(localEmptySet, "Cannot return null from a non-@Nullable @Provides method");
    return localEmptySet;
  }
}
