/*
 * Immutable wrapper carrying one nza value in a public final field.
 */
package unnamed;

public final class OptionalValueHolder {
    public final nza value;

    public OptionalValueHolder(final nza value) {
        this.value = value;
    }
}
