/*
 * Accepts a value only when CodeLookup.lookupStatus maps it to non-zero; reached through one
 * shared instance.
 */
package unnamed;

final class StatusCodeValidator implements ValueValidator {

    static final ValueValidator INSTANCE = new StatusCodeValidator();

    private StatusCodeValidator() {}

    @Override
    public final boolean accepts(int value) {
        return CodeLookup.lookupStatus(value) != 0;
    }
}
