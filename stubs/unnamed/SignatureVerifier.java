// Stand-in for the lens library's certificate check: a package's certificate must be one of the
// trusted release certificates, or with debugKeys one of the trusted debug certificates. The
// stand-in trusts one certificate of each kind.
package unnamed;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public final class SignatureVerifier {
    static final byte[] RELEASE_CERTIFICATE = "lens host release certificate".getBytes(StandardCharsets.US_ASCII);
    static final byte[] DEBUG_CERTIFICATE = "lens host debug certificate".getBytes(StandardCharsets.US_ASCII);

    public static SignatureResult verify(String packageName, SignatureData signature, boolean allowSystemPackage, boolean debugKeys) {
        byte[] trusted = debugKeys ? DEBUG_CERTIFICATE : RELEASE_CERTIFICATE;
        return Arrays.equals(trusted, signature.bytes) ? SignatureResult.SUCCESS : SignatureResult.failure();
    }
}
