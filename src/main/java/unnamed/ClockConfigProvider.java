/*
 * Gets the clock ConfigOption from the ConfigComponent that the wrapped provider yields, runs it
 * through Preconditions2.checkNotNull and returns it; AppComponent feeds it to ClockFactory and
 * the upload scheduler.
 */
package unnamed;

public final class ClockConfigProvider implements plx {
  private final Provider2 sourceProvider;

  public ClockConfigProvider(Provider2 componentProvider) {
    this.sourceProvider = componentProvider;
  }

  @Override
  public final ConfigOption get() {
    ConfigOption config = ((ConfigComponent)sourceProvider.get()).getClockConfig();
    Preconditions2.checkNotNull(
            config,
            "Cannot return null from a non-@Nullable @Provides method");
    return config;
  }
}
