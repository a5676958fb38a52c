// Stand-in for the lens library's result of a signature verification.
package unnamed;

public final class SignatureResult {
    public static final SignatureResult SUCCESS = new SignatureResult(true);

    public final boolean valid;

    private SignatureResult(boolean valid) {
        this.valid = valid;
    }

    public static SignatureResult failure() {
        return new SignatureResult(false);
    }
}
