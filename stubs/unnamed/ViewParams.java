// Stand-in for the lens library's view parameters; a null field is left unset in the view-state message.
package unnamed;

import android.graphics.PointF;
import android.graphics.Rect;

public class ViewParams {
    public ViewType type;
    public Long timestampMs;
    public Integer darkThemedCount;
    public Integer lightThemedCount;
    public PointF hotSpot;
    public Rect contentRect;
}
