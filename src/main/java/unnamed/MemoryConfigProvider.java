/*
 * Returns the memory ConfigOption of the ConfigComponent the wrapped provider yields, after
 * Preconditions2.checkNotNull; AppComponent feeds it to MemoryFactory and MemoryRecorderFactory.
 */
package unnamed;

public final class MemoryConfigProvider implements plx {
  private final Provider2 sourceProvider;

  public MemoryConfigProvider(Provider2 componentProvider) {
    this.sourceProvider = componentProvider;
  }

  @Override
  public final ConfigOption get() {
    ConfigOption config = ((ConfigComponent)sourceProvider.get()).getMemoryConfig();
    Preconditions2.checkNotNull(
            config,
            "Cannot return null from a non-@Nullable @Provides method");
    return config;
  }
}
