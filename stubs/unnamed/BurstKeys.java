// Stand-in for the host's list of creation kinds a burst turns off; none are known here.
package unnamed;

public final class BurstKeys {
    public static final String[] keys = {};

    private BurstKeys() {}
}
