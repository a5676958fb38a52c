/*
 * Resolves the wrapped provider to a ConfigComponent on each get and returns its main
 * ConfigOption, null-checked; AppComponent passes it to CollectorFactory.
 */
package unnamed;

public final class MainConfigProvider implements plx {
  private final Provider2 sourceProvider;

  public MainConfigProvider(Provider2 componentProvider) {
    sourceProvider = componentProvider;
  }

  @Override
  public final ConfigOption get() {
    ConfigOption config = ((ConfigComponent) sourceProvider.get()).getMainConfig();
    Preconditions2.checkNotNull(
        config,
            "Cannot return null from a non-@Nullable @Provides method");
    return config;
  }
}
