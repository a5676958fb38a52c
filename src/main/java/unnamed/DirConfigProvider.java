/*
 * On every get, asks the wrapped provider for its ConfigComponent and returns that component's
 * directory ConfigOption after Preconditions2.checkNotNull; AppComponent shares it with the file
 * store and upload factories.
 */
package unnamed;

public final class DirConfigProvider implements plx {
  private final Provider2 sourceProvider;

  public DirConfigProvider(Provider2 componentProvider) {
    this.sourceProvider = componentProvider;
  }

  @Override
  public final ConfigOption get() {
    ConfigOption config = ((ConfigComponent)sourceProvider.get()).getDirConfig();
    Preconditions2.checkNotNull(
        config,
            "Cannot return null from a non-@Nullable @Provides method");
    return config;
  }
}
