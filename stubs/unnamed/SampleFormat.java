// Stand-in for the host's enum number check of a message field; the host's numbers are not
// known here, so every number passes.
package unnamed;

final class SampleFormat implements ValueValidator {

    static final ValueValidator INSTANCE = new SampleFormat();

    private SampleFormat() {}

    @Override
    public boolean accepts(int value) {
        return true;
    }
}
