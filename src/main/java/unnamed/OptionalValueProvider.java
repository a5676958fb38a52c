/*
 * Returns valueProvider's value when enabledSupplier yields true, otherwise nyi.a; both suppliers
 * are read again on each get call.
 */
package unnamed;

public final class OptionalValueProvider implements plx {
  private final pmr enabledSupplier;
  private final pmr valueProvider;

  public OptionalValueProvider(pmr enabledSupplier, pmr valueProvider) {
    this.enabledSupplier = enabledSupplier;
    this.valueProvider = valueProvider;
  }

  @Override
  public final nza get() {
    // A null or non-Boolean result from enabledSupplier throws on this cast and unboxing.
    boolean enabled = (Boolean) enabledSupplier.get();
    pmr provider = valueProvider;
    nza maybe;
    if (enabled) {
      maybe = (nza)provider.get();
    } else {
      maybe = nyi.a;
    }

    pmb.a(maybe, "Cannot return null from a non-@Nullable @Provides method");
    return maybe;
  }
}
