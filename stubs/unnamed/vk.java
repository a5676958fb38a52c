// Stand-in for the host's drawable loader under its obfuscated name: a() is the shared loader,
// a(context, id) loads the drawable from the context's resources.
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class vk {

    private static final vk INSTANCE = new vk();

    private vk() {}

    public static vk a() {
        return INSTANCE;
    }

    public Drawable a(Context context, int id) {
        return context.getDrawable(id);
    }
}
