// Stand-in for the host's detected face: its bounds in the frame.
package unnamed;

import android.graphics.Rect;

public class FaceInfo {
    public Rect bounds;
}
