// Stand-in for the host's injection factory of the IMAX ShapeRenderer.
package unnamed;

public final class ShapeRendererFactory implements Factory {
    @Override
    public ShapeRenderer get() {
        return new ShapeRenderer();
    }
}
