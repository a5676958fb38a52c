// Stand-in for the host's image loader entry under its obfuscated name: b(context) is the request
// manager of a context.
package unnamed;

import android.content.Context;

public final class ajo {
    private ajo() {}

    public static akc b(Context context) {
        return new akc(context);
    }
}
