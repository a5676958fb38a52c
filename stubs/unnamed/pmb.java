// Stand-in for the host's dependency-injection null check under its obfuscated name.
package unnamed;

public final class pmb {

    private pmb() {}

    public static <T> T a(T reference, String errorMessage) {
        return Preconditions2.checkNotNull(reference, errorMessage);
    }
}
