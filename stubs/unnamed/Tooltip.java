// Stand-in for the host's tooltip: its text and the view it points at.
package unnamed;

import android.view.View;

public class Tooltip {
    public final String text;
    public final View anchor;

    public Tooltip(String text, View anchor) {
        this.text = text;
        this.anchor = anchor;
    }
}
