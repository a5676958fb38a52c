// Stand-in for the host's observable values: of() makes one holding a fixed value.
package unnamed;

public final class Observables {

    private Observables() {}

    public static BooleanFlag of(Object value) {
        return new BooleanFlag(value);
    }

    /** An observable holding the current values of both flags, first and second, in that order. */
    public static BooleanFlag combine(BooleanFlag first, BooleanFlag second) {
        return new BooleanFlag(java.util.Arrays.asList(first.get(), second.get()));
    }
}
