/*
 * Binding factory that supplies the memory service wrapped in Maybe2 when the flags provider
 * reports a config, and an empty Maybe2 otherwise.
 */
package unnamed;

public final class MemoryMetricServiceOptionalProvider
  implements BindingFactory
{
  private final Provider2 serviceProvider;
  private final Provider2 flagsProvider;
  
  public MemoryMetricServiceOptionalProvider(Provider2 paramProvider, Provider2 paramProvider2)
  {
    serviceProvider = paramProvider;
    flagsProvider = paramProvider2;
  }
  
  @Override
  public final Object get()
  {
    Provider2 localServiceProvider = serviceProvider;
    Maybe2 localResult;
    // The cast requires flagsProvider to be a ThreadConfigProvider. The service provider is asked
    // for an instance only when config is present.
    if (((ThreadConfigProvider)flagsProvider).get().isPresent()) {
      localResult = Maybe2.of((MemoryMetricService)localServiceProvider.get());
    } else {
      int sizeCutoff = Maybe2.FLAGS;
      localResult = EmptyOptional.INSTANCE;
    }
    // Rejects a null result with the given message.
    Preconditions2.checkNotNull(localResult, "Cannot return null from a non-@Nullable @Provides method");
    return localResult;
  }
}
