// Stand-in for the host's render spec: the preview's crop and the filmstrip's margins on screen.
package unnamed;

import android.graphics.Rect;

public class RenderSpec {
    private final Rect crop;
    private final Rect filmstripMargins;

    public RenderSpec(Rect crop, Rect filmstripMargins) {
        this.crop = crop;
        this.filmstripMargins = filmstripMargins;
    }

    public Rect crop() {
        return crop;
    }

    public Rect filmstripMargins() {
        return filmstripMargins;
    }
}
