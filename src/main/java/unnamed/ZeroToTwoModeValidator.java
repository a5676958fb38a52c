/*
 * Accepts only 0, 1 and 2; every other int is rejected. It is reached through its one shared
 * INSTANCE.
 */
package unnamed;

final class ZeroToTwoModeValidator implements ValueValidator {

    static final ValueValidator INSTANCE = new ZeroToTwoModeValidator();

    private ZeroToTwoModeValidator() {}

    @Override
    public final boolean accepts(int value) {
        return value == 0
                || value == 1
                || value == 2;
    }
}
