// Stand-in for the lens library's per-process record of the verified search-app package.
package unnamed;

import android.content.Context;

public final class AgsaPackage {
    private static AgsaPackage instance;

    public final Context context;
    public String verifiedPackageName;

    private AgsaPackage(Context context) {
        this.context = context;
    }

    public static synchronized AgsaPackage getInstance(Context context) {
        if (instance == null) {
            instance = new AgsaPackage(context);
        }
        return instance;
    }
}
