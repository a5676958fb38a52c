/*
 * Builds a new ExifReader on every get() call, passing it the content resolver, executor and clock
 * providers themselves rather than values taken from them.
 */
package unnamed;

public final class ExifReaderFactoryProvider implements BindingFactory {
  private final Provider2 contentResolverProvider;
  private final Provider2 executorProvider;
  private final Provider2 clockProvider;

  public ExifReaderFactoryProvider(Provider2 provider, Provider2 provider2,
      Provider2 provider3) {
    contentResolverProvider = provider;
    executorProvider = provider2;
    clockProvider = provider3;
  }

  @Override
  public final ExifReader get() {
    Provider2 provider = contentResolverProvider;

    Provider2 provider2 = executorProvider;

    Provider2 provider3 = clockProvider;
    return new ExifReader(provider, provider2, provider3);
  }
}
