package unnamed;

/** AppStateProvider implementation that returns a constant {@code Absent} object. */
final class ConstantSupplier implements AppStateProvider {
  /**
   * Single shared instance, and the constructor is private.
   */
  static final AppStateProvider INSTANCE = new ConstantSupplier();

  private ConstantSupplier() {}

  @Override
  public final Object get() {
    return Absent.INSTANCE;
  }
}
