// Stand-in for the host's custom image target under its obfuscated name: a(resource) takes the
// loaded resource, a(placeholder) is told when it is cleared.
package unnamed;

import android.graphics.drawable.Drawable;

public abstract class axw {
    public abstract void a(Drawable placeholder);

    public abstract void a(Object resource);
}
