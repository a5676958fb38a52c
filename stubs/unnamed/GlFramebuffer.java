// Stand-in for the host GL library's framebuffer of a given size.
package unnamed;

public class GlFramebuffer {
    public final GlContext context;
    public final Dimensions dimensions;

    private GlFramebuffer(GlContext context, Dimensions dimensions) {
        this.context = context;
        this.dimensions = dimensions;
    }

    public static GlFramebuffer create(GlContext context, Dimensions dimensions) {
        return new GlFramebuffer(context, dimensions);
    }
}
