/*
 * Returns true for 0, 1 or 2 and false for any other int; one shared instance serves all callers.
 */
package unnamed;

final class ZeroToTwoRuleValidator implements ValueValidator {

    static final ValueValidator INSTANCE = new ZeroToTwoRuleValidator();

    private ZeroToTwoRuleValidator() {}

    @Override
    public final boolean accepts(int value) {
        return value == 0
                || value == 1
                || value == 2;
    }
}
