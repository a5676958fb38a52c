// Stand-in for the lens library's signing-certificate value.
package unnamed;

public final class SignatureData {
    public final byte[] bytes;

    public SignatureData(byte[] bytes) {
        this.bytes = bytes;
    }
}
