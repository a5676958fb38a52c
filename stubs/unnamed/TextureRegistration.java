// Stand-in for the host's registration that releases the renderer's SurfaceTexture on close.
package unnamed;

import android.graphics.SurfaceTexture;

public class TextureRegistration implements Component {
    private final ImaxRenderer renderer;
    private final SurfaceTexture surfaceTexture;

    public TextureRegistration(ImaxRenderer renderer, SurfaceTexture surfaceTexture) {
        this.renderer = renderer;
        this.surfaceTexture = surfaceTexture;
    }

    @Override
    public void close() {
        surfaceTexture.release();
        if (renderer.surfaceTexture == surfaceTexture) {
            renderer.surfaceTexture = null;
        }
    }
}
