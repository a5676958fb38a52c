/*
 * Static resource helpers: a returns the ColorStateList for a resource id straight from the
 * Context, and b obtains the Drawable for an id through vk.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Build;

import java.util.WeakHashMap;

public final class ng {
    static {
        new ThreadLocal<>();
        new WeakHashMap<>(0);
    }

    public static ColorStateList a(Context context, int i) {
        int sdkInt = Build.VERSION.SDK_INT;
        return context.getColorStateList(i);
    }

    public static Drawable b(Context context, int i) {
        return vk.a().a(context, i);
    }
}
