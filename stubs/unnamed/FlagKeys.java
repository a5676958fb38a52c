// Stand-in for the host's flag keys.
package unnamed;

public final class FlagKeys {

    public static final Logger2 ENABLED_KEY = new Logger2("FlagKeys.ENABLED_KEY");

    private FlagKeys() {}
}
