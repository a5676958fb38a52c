// Stand-in for the lens library's signature settings: system packages get no exception here.
package unnamed;

import android.content.Context;

public final class SignatureUtils {
    public static boolean isSystemPackageAllowed(Context context) {
        return false;
    }
}
