// Stand-in for the host's injection factory of the IMAX GridRenderer.
package unnamed;

public final class GridRendererFactory implements Factory {
    @Override
    public GridRenderer get() {
        return new GridRenderer();
    }
}
