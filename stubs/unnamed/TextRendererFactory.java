// Stand-in for the host's injection factory of the IMAX TextRenderer.
package unnamed;

public final class TextRendererFactory implements Factory {
    @Override
    public TextRenderer get() {
        return new TextRenderer();
    }
}
