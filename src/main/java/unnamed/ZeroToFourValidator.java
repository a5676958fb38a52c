/*
 * Accepts exactly the integers 0, 1, 2, 3 and 4, rejecting negatives and anything above 4; used
 * through one shared instance.
 */
package unnamed;

final class ZeroToFourValidator implements ValueValidator {

    static final ValueValidator INSTANCE = new ZeroToFourValidator();

    private ZeroToFourValidator() {}

    @Override
    public final boolean accepts(int value) {
        return value == 0
                || value == 1
                || value == 2
                || value == 3
                || value == 4;
    }
}
