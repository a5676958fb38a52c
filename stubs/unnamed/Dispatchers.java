// Stand-in for the host's dispatcher holder: its dispatcher provider hands out nothing here.
package unnamed;

public final class Dispatchers {

    public static final Factory<Object> dispatcher = () -> null;

    private Dispatchers() {}
}
