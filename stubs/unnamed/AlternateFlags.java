// Stand-in for the host's capture flags of devices that are not limited: the key they are applied
// under.
package unnamed;

public final class AlternateFlags {
    public static final String FLAGS = "AlternateFlags.FLAGS";

    private AlternateFlags() {}
}
