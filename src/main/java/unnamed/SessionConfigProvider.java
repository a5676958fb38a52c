/*
 * Gets the session ConfigOption from the ConfigComponent that the wrapped provider yields, runs it
 * through Preconditions2.checkNotNull and returns it for SessionFactory.
 */
package unnamed;

public final class SessionConfigProvider implements plx {
  private final Provider2 sourceProvider;

  public SessionConfigProvider(Provider2 componentProvider) {
    this.sourceProvider = componentProvider;
  }

  @Override
  public final ConfigOption get() {
    ConfigOption config = ((ConfigComponent)sourceProvider.get()).getSessionConfig();
    Preconditions2.checkNotNull(
            config,
            "Cannot return null from a non-@Nullable @Provides method");
    return config;
  }
}
