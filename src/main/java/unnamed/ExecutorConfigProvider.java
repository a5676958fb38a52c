/*
 * Returns the executor ConfigOption read from the wrapped provider's ConfigComponent, null-checked
 * with Preconditions2.checkNotNull; AppComponent pairs it with the application in
 * ProcessSnapshotFactory.
 */
package unnamed;

public final class ExecutorConfigProvider implements plx {
  private final Provider2 sourceProvider;

  public ExecutorConfigProvider(Provider2 componentProvider) {
    this.sourceProvider = componentProvider;
  }

  @Override
  public final ConfigOption get() {
    ConfigOption config = ((ConfigComponent)sourceProvider.get()).getExecutorConfig();
    Preconditions2.checkNotNull(
            config,
            "Cannot return null from a non-@Nullable @Provides method");
    return config;
  }
}
