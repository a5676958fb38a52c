/*
 * On each get(), fetches an nza from the injected provider and wraps it in a new
 * OptionalValueHolder. The cast throws ClassCastException for any other type.
 */
package unnamed;

public final class OptionalValueHolderProvider implements plx {
    private final pmr valueProvider;

    public OptionalValueHolderProvider(final pmr valueProvider) {
        this.valueProvider = valueProvider;
    }

    @Override
    public final OptionalValueHolder get() {
        final nza value = (nza) valueProvider.get();
        return new OptionalValueHolder(value);
    }
}
