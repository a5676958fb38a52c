/*
 * Stores five providers and, on each get(), creates a new ImageProcessorFactory from them without
 * resolving any provider.
 */
package unnamed;

public final class ImageProcessorFactoryProvider implements BindingFactory {
  private final Provider2 saveProvider;
  private final Provider2 executorProvider;
  private final Provider2 clockProvider;
  private final Provider2 scannerProvider;
  private final Provider2 sessionStateProvider;

  public ImageProcessorFactoryProvider(Provider2 provider, Provider2 provider2,
      Provider2 provider3, Provider2 provider4, Provider2 provider5) {
    saveProvider = provider;
    executorProvider = provider2;
    clockProvider = provider3;
    scannerProvider = provider4;
    sessionStateProvider = provider5;
  }

  @Override
  public final ImageProcessorFactory get() {
    Provider2 provider = saveProvider;

    Provider2 provider2 = executorProvider;

    Provider2 provider3 = clockProvider;

    Provider2 provider4 = scannerProvider;

    Provider2 provider5 = sessionStateProvider;
    // The order of these arguments must match the factory's constructor. All five share the type
    // Provider2, so a swap compiles but stores the wrong provider. Any null provider throws
    // NullPointerException here, not when this provider is built.
    return new ImageProcessorFactory(provider, provider2,
        provider3, provider4, provider5);
  }
}
