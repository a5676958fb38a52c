// Stand-in for the host GL library's render target drawing into a texture.
package unnamed;

import com.google.android.libraries.vision.opengl.Texture;

public class TextureTarget {
    public final Handle<Texture> texture;

    private TextureTarget(Handle<Texture> texture) {
        this.texture = texture;
    }

    public static TextureTarget of(Handle<Texture> texture) {
        return new TextureTarget(texture);
    }
}
