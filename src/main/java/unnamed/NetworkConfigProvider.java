/*
 * Reads the network ConfigOption from the wrapped provider's ConfigComponent on every get and
 * null-checks it before returning; AppComponent hands it to NetworkFactory.
 */
package unnamed;

public final class NetworkConfigProvider implements plx {
  private final Provider2 sourceProvider;

  public NetworkConfigProvider(Provider2 componentProvider) {
    this.sourceProvider = componentProvider;
  }

  @Override
  public final ConfigOption get() {
    ConfigOption config = ((ConfigComponent)sourceProvider.get()).getNetworkConfig();
    Preconditions2.checkNotNull(
            config,
            "Cannot return null from a non-@Nullable @Provides method");
    return config;
  }
}
