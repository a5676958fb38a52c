/*
 * Returns whatever the AppStateProvider in field a of the wrapped ply supplies, apart from a
 * Preconditions2.checkNotNull check, and asks the supplier again on each get.
 */
package unnamed;

public final class SuppliedConfigProvider implements plx {
  private final Provider2 sourceProvider;

  public SuppliedConfigProvider(Provider2 configProvider) {
    this.sourceProvider = configProvider;
  }

  @Override
  public final Object get() {
    Object config = ((AppStateProvider) ((ply) sourceProvider).a).get();
    Preconditions2.checkNotNull(
        config,
        "Cannot return null from a non-@Nullable @Provides method");
    return config;
  }
}
