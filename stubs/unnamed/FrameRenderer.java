// Stand-in for the host's renderer of the camera frame texture.
package unnamed;

import com.google.android.libraries.vision.opengl.Texture;

public class FrameRenderer {
    public final float[] matrix = new float[16];
    public Texture texture;
    public int wrapMode;
    private final float[] rotation = new float[16];

    public void setRotation(float[] rotation) {
        System.arraycopy(rotation, 0, this.rotation, 0, 16);
    }

    public void draw() {
    }

    public boolean closed;

    public void close() {
        closed = true;
    }
}
