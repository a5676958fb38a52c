/*
 * Implements AppStateProvider by returning the same boxed Integer from every get call.
 */
package unnamed;

/**
 * Supplies the constant value 1187.
 */
final class ActivityIdSupplier implements AppStateProvider {
    public ActivityIdSupplier() {}

    @Override
    public final Object get() {
        return 1187;
    }
}
