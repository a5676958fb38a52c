// Stand-in for the host's tooltip builder: text, anchor view and offset, and the options set on it.
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public class TooltipBuilder {
    private final String text;
    private View anchor;
    public int yOffset;
    public boolean autoDismiss;
    public boolean showArrow;
    public ViewGroup parent;
    public TaskPriority priority;
    public TooltipDismissCallback callback;

    public TooltipBuilder(String text) {
        this.text = text;
    }

    public void anchorPortrait(View anchor, int yOffset) {
        this.anchor = anchor;
        this.yOffset = yOffset;
    }

    public void anchorLandscape(View anchor, int yOffset) {
        anchorPortrait(anchor, yOffset);
    }

    public void anchorReverseLandscape(View anchor, int yOffset) {
        anchorPortrait(anchor, yOffset);
    }

    public void applyPlacement() {
    }

    public void applyStyle() {
    }

    public void enableAnimation() {
    }

    public void setCallback(TooltipDismissCallback callback) {
        this.callback = callback;
    }

    public Tooltip build() {
        return new Tooltip(text, anchor);
    }
}
