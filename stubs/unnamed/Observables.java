// Stand-in for the host's observable values: of() makes one holding a fixed value.
package unnamed;

public final class Observables {

    private Observables() {}

    public static BooleanFlag of(Object value) {
        return new BooleanFlag(value);
    }
}
