// Stand-in for the host's image request manager under its obfuscated name: g() starts a drawable
// request.
package unnamed;

import android.content.Context;

public class akc {
    private final Context context;

    public akc(Context context) {
        this.context = context;
    }

    public ajz g() {
        return new ajz(context);
    }
}
