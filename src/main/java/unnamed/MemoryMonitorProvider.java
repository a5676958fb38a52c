/*
 * Binding factory that yields the memory monitor wrapped in Maybe only when metrics are enabled
 * and memory config is present and enabled, and yields Absent otherwise.
 */
package unnamed;

public final class MemoryMonitorProvider
  implements BindingFactory
{
  private final Provider2 monitorProvider;
  private final Provider2 configProvider;
  private final Provider2 flagsProvider;
  
  public MemoryMonitorProvider(Provider2 paramProvider, Provider2 paramProvider2, Provider2 paramProvider3)
  {
    monitorProvider = paramProvider;
    configProvider = paramProvider2;
    flagsProvider = paramProvider3;
  }
  
  @Override
  public final Maybe get()
  {
    Provider2 localMonitorProvider = monitorProvider;
    MetricsConfig localMetricsConfig = (MetricsConfig)configProvider.get();
    Maybe localFlags = ((ThreadConfigProvider)flagsProvider).get();
    Maybe localResult;
    // Order matters: get() on the flags runs only after isPresent() is true. For example, disabled
    // false with no config gives Absent without calling get().
    if ((localMetricsConfig.disabled) || (!localFlags.isPresent()) || (!((MemoryConfig)localFlags.get()).isEnabled()))
    {
      localResult = Absent.INSTANCE;
    }
    else
    {
      // The monitor provider is called only on this enabled path, so disabled setups build no
      // monitor.
      localResult = Maybe.of((MemoryMonitorBase)localMonitorProvider.get());
    }
    Preconditions2.checkNotNull(localResult, "Cannot return null from a non-@Nullable @Provides method");
    return localResult;
  }
}
