// Stand-in for the host's capture flags of limited devices: the key they are applied under.
package unnamed;

public final class DefaultFlags {
    public static final String FLAGS = "DefaultFlags.FLAGS";

    private DefaultFlags() {}
}
