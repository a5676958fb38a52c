/*
 * Accepts a value only when CodeLookup.lookupMode returns non-zero for it, via one shared
 * instance.
 */
package unnamed;

final class ModeCodeValidator implements ValueValidator {

    static final ValueValidator INSTANCE = new ModeCodeValidator();

    private ModeCodeValidator() {}

    @Override
    public final boolean accepts(int value) {
        return CodeLookup.lookupMode(value) != 0;
    }
}
