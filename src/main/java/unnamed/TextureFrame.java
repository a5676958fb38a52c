package unnamed;

import android.graphics.SurfaceTexture;

import java.util.Map;

/**
 * Holds a SurfaceTexture, a metadata map and a readiness flag.
 */
public final class TextureFrame {
  public final SurfaceTexture surfaceTexture;
  public final Map metadata;
  public boolean ready;

  /**
   * Both references are stored as given; ready starts false until the caller sets it.
   */
  public TextureFrame(SurfaceTexture surfaceTexture, Map metadata) {
    this.surfaceTexture = surfaceTexture;
    this.metadata = metadata;
  }
}
