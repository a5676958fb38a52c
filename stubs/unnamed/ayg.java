// Stand-in for the host's app-version cache key under its obfuscated name: a(context) is the key of
// the app.
package unnamed;

import android.content.Context;

public final class ayg {
    private ayg() {}

    public static ald a(Context context) {
        return new ald(context.getPackageName());
    }
}
