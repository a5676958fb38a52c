// Stand-in for the lens library's package-manager lookup.
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

public final class PackageManagers {
    public static PackageManager forContext(Context context) {
        return context.getPackageManager();
    }
}
