/*
 * Accepts only the integers 0 through 3 and rejects everything else; callers use its single shared
 * INSTANCE.
 */
package unnamed;

final class ZeroToThreeValidator implements ValueValidator {

    static final ValueValidator INSTANCE = new ZeroToThreeValidator();

    private ZeroToThreeValidator() {}

    @Override
    public final boolean accepts(int value) {
        return value == 0
                || value == 1
                || value == 2
                || value == 3;
    }
}
