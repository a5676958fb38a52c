// Stand-in for the host's injection factory of the IMAX ProgressRenderer.
package unnamed;

public final class ProgressRendererFactory implements Factory {
    @Override
    public ProgressRenderer get() {
        return new ProgressRenderer();
    }
}
