// Stand-in for the host's enum number check of a message field; the host's numbers are not
// known here, so every number passes.
package unnamed;

final class ProfileSource implements ValueValidator {

    static final ValueValidator INSTANCE = new ProfileSource();

    private ProfileSource() {}

    @Override
    public boolean accepts(int value) {
        return true;
    }
}
