package unnamed;

/**
 * Adapts the service's executor provider to AppStateProvider, so each get() returns the provider's
 * current FutureExecutor.
 */
final class MemoryExecutorProvider
  implements AppStateProvider
{
  private final MemoryMetricServiceImpl service;
  
  public MemoryExecutorProvider(MemoryMetricServiceImpl paramMemoryMetricServiceImpl)
  {
    service = paramMemoryMetricServiceImpl;
  }
  
  @Override
  public final Object get()
  {
    return (FutureExecutor)service.executorProvider.get();
  }
}
