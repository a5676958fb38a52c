// Stand-in for the host's image request options under their obfuscated name: a() the default
// options, b(key) options keyed by a cache signature.
package unnamed;

public class axq {
    public final Object signature;

    private axq(Object signature) {
        this.signature = signature;
    }

    public static axq a() {
        return new axq(null);
    }

    public static axq b(Object signature) {
        return new axq(signature);
    }
}
