/*
 * Returns the PrimesConfigurations held in field a of the wrapped ply after a null check;
 * AppComponent feeds it the configurations given to its constructor, so a null there reaches this
 * check.
 */
package unnamed;

public final class PrimesConfigurationsProvider implements plx {
  private final Provider2 sourceProvider;

  public PrimesConfigurationsProvider(Provider2 configurationProvider) {
    this.sourceProvider = configurationProvider;
  }

  @Override
  public final Object get() {
    PrimesConfigurations configurations =
        (PrimesConfigurations) ((ply) sourceProvider).a;
    Object logger = Tags.tag;
    Preconditions2.checkNotNull(
            configurations,
            "Cannot return null from a non-@Nullable @Provides method");
    return configurations;
  }
}
