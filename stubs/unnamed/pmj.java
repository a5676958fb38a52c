// Stand-in for the host's server-set share target list under its obfuscated name: none is set here.
package unnamed;

public final class pmj {

    private pmj() {}

    public static String b() {
        return "";
    }
}
