// Stand-in for the host's preview pipeline fed from the renderer's camera texture.
package unnamed;

import com.google.android.libraries.vision.opengl.Texture;

public class PreviewPipeline {
    public void beginFrame() {
    }

    public void endFrame(float[] transformMatrix, long timestamp) {
    }

    public void resize(int width, int height) {
    }

    public void setCallbacks(PreviewCallbacks callbacks) {
    }

    public void attachTexture(Texture texture, PreviewConfig previewConfig) {
    }
}
