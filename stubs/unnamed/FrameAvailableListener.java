// Stand-in for the host's frame listener: marks a new camera frame for the renderer's next draw.
package unnamed;

import android.graphics.SurfaceTexture;

public class FrameAvailableListener implements SurfaceTexture.OnFrameAvailableListener {
    private final ImaxRenderer renderer;

    public FrameAvailableListener(ImaxRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        renderer.frameAvailable.set(true);
    }
}
