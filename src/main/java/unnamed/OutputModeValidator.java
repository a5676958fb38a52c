/*
 * Accepts a value only when OutputCodes.lookup returns non-zero for it, through one shared
 * instance.
 */
package unnamed;

final class OutputModeValidator implements ValueValidator {

    static final ValueValidator INSTANCE = new OutputModeValidator();

    private OutputModeValidator() {}

    @Override
    public final boolean accepts(int value) {
        return OutputCodes.lookup(value) != 0;
    }
}
