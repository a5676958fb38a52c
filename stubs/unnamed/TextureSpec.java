// Stand-in for the host GL library's description of a texture to create: its size.
package unnamed;

public class TextureSpec {
    public final Dimensions dimensions;

    public TextureSpec(Dimensions dimensions) {
        this.dimensions = dimensions;
    }
}
