// Stand-in for the host's string constants that EmptyCallback reads.
package unnamed;

public final class Strings {

    public static final String TITLE = "";

    private Strings() {}
}
