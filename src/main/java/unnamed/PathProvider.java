/*
 * Goes one step further than the config providers: it takes the path provider from the wrapped
 * provider's ConfigComponent, resolves it, and null-checks the resulting object before returning
 * it.
 */
package unnamed;

public final class PathProvider implements plx {
  private final Provider2 sourceProvider;

  public PathProvider(Provider2 componentProvider) {
    this.sourceProvider = componentProvider;
  }

  @Override
  public final Object get() {
    Object path = ((ConfigComponent)sourceProvider.get()).getPathProvider().get();
    Preconditions2.checkNotNull(
            path,
            "Cannot return null from a non-@Nullable @Provides method");
    return path;
  }
}
