/*
 * Accepts exactly 0, 1, 2 and 3; any negative value or value above 3 is rejected, via one shared
 * instance.
 */
package unnamed;

final class ZeroToThreeRuleValidator implements ValueValidator {

    static final ValueValidator INSTANCE = new ZeroToThreeRuleValidator();

    private ZeroToThreeRuleValidator() {}

    @Override
    public final  boolean accepts(int value) {
        return value == 0
                || value == 1
                || value == 2
                || value == 3;
    }
}
