// Stand-in for the host's image request under its obfuscated name: a is its context, a(model)
// sets what to load (a drawable or a drawable resource id), a(view) loads it into the view.
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class ajz extends axm {
    public final Context a;
    private Object model;

    public ajz(Context context) {
        this.a = context;
    }

    public ajz a(Object model) {
        this.model = model;
        return this;
    }

    @Override
    public ajz b(axq options) {
        super.b(options);
        return this;
    }

    public void a(ImageView view) {
        if (model instanceof Drawable) {
            view.setImageDrawable((Drawable) model);
        } else {
            view.setImageResource((Integer) model);
        }
    }
}
