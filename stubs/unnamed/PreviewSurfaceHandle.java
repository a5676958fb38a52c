// Stand-in for the host's handle of the preview surface a capture session draws into.
package unnamed;

import android.view.Surface;

public class PreviewSurfaceHandle {

    private final Surface surface;

    public PreviewSurfaceHandle(Surface surface) {
        this.surface = surface;
    }

    public Surface surface() {
        return surface;
    }
}
