// Stand-in for the host's absent optional value under its obfuscated name.
package unnamed;

public final class nyi {

    public static final nza a = Absent.INSTANCE;

    private nyi() {}
}
