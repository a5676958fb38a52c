// Stand-in for the host GL library's effects processor: a full-frame quad drawn from the camera's
// external texture into the output surface (the GL drawing is the device's). Its input surface
// is made over the first texture once.
package unnamed;

import android.graphics.SurfaceTexture;
import android.util.Size;
import android.view.Surface;

import com.google.android.libraries.vision.opengl.Texture;

import java.util.List;
import java.util.concurrent.ExecutorService;

public class GlEffectsProcessor implements EffectsProcessor {
    public static final float[] TRANSFORM = {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1};
    public static final float[] VERTEX_POSITIONS = {-1, -1, 1, -1, -1, 1, 1, 1};
    public static final float[] TEXTURE_COORDINATES = {0, 0, 1, 0, 0, 1, 1, 1};

    private final Texture firstTexture;
    public List effects = OptionList.empty();
    public Surface output;
    public Size outputSize;
    private oxj input;

    public GlEffectsProcessor(GlContext context, ExecutorService executor, Mesh mesh, ShaderProgram externalProgram, ShaderProgram textureProgram, GlFramebuffer framebuffer, Dimensions dimensions, Texture firstTexture, TextureTarget firstTarget, Texture secondTexture, TextureTarget secondTarget, Tracer tracer) {
        this.firstTexture = firstTexture;
    }

    @Override
    public void setOutput(Surface surface, Size size) {
        this.output = surface;
        this.outputSize = size;
    }

    @Override
    public synchronized oxj inputSurface() {
        if (input == null) {
            input = oxt.a(new Surface(new SurfaceTexture(firstTexture.getName())));
        }
        return input;
    }
}
