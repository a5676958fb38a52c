/*
 * Accepts 0, 1 and 2 only; negatives and values above 2 fail. A single INSTANCE is shared.
 */
package unnamed;

final class ZeroToTwoSetValidator implements ValueValidator {

    static final ValueValidator INSTANCE = new ZeroToTwoSetValidator();

    private ZeroToTwoSetValidator() {}

    @Override
    public final boolean accepts(int value) {
        return value == 0
                || value == 1
                || value == 2;
    }
}
