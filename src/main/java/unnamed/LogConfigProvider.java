/*
 * Takes the log ConfigOption from the ConfigComponent that the wrapped provider yields and
 * null-checks it; AppComponent passes it to LogFactory and the upload scheduler.
 */
package unnamed;

public final class LogConfigProvider implements plx {
  private final Provider2 sourceProvider;

  public LogConfigProvider(Provider2 componentProvider) {
    this.sourceProvider = componentProvider;
  }

  @Override
  public final ConfigOption get() {
    ConfigOption config = ((ConfigComponent)sourceProvider.get()).getLogConfig();
    Preconditions2.checkNotNull(
            config,
            "Cannot return null from a non-@Nullable @Provides method");
    return config;
  }
}
