// Stand-in for the host's shared empty unmodifiable set.
package unnamed;

public final class EmptyOptional {

    public static final Maybe2 INSTANCE = Maybe2.of();

    private EmptyOptional() {}
}
