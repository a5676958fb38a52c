/*
 * Reads the handler ConfigOption off the wrapped provider's ConfigComponent and null-checks it.
 * FrameMetricServiceFactory and PendingCallbackManagerProvider cast their config provider to this
 * class.
 */
package unnamed;

public final class HandlerConfigProvider implements plx {
  private final Provider2 sourceProvider;

  public HandlerConfigProvider(Provider2 componentProvider) {
    this.sourceProvider = componentProvider;
  }

  @Override
  public final ConfigOption get() {
    ConfigOption config = ((ConfigComponent) sourceProvider.get()).getHandlerConfig();
    Preconditions2.checkNotNull(
        config,
            "Cannot return null from a non-@Nullable @Provides method");
    return config;
  }
}
