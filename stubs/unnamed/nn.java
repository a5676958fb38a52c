// Stand-in for the host's themed context wrapper under its obfuscated name: a() is its resources.
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.view.ContextThemeWrapper;

public class nn extends ContextThemeWrapper {
    public nn(Context base, int themeResId) {
        super(base, themeResId);
    }

    public Resources a() {
        return getResources();
    }
}
