package unnamed;

/**
 * Predicate that returns false for any frame
 */
final class AlwaysFalsePredicate implements FramePredicate {
    public AlwaysFalsePredicate() {}

    @Override
    public final boolean test(Frame frame) {
        // The argument is never read, so null frames also give false.
        return false;
    }
}
