/*
 * Accepts only 0, 1 or 2 and rejects every other int; use the shared INSTANCE.
 */
package unnamed;

final class ZeroToTwoValidator implements ValueValidator {

    static final ValueValidator INSTANCE = new ZeroToTwoValidator();

    private ZeroToTwoValidator() {}

    @Override
    public final boolean accepts(int value) {
        return value == 0
                || value == 1
                || value == 2;
    }
}
