/*
 * Returns the surface future it was built with, unchanged, after a debug log under the factory's
 * tag.
 */
package unnamed;

final class TracedSurfaceFuture implements owf {
    private final oxj surfaceFuture;

    public TracedSurfaceFuture(oxj surfaceFuture) {
        this.surfaceFuture = surfaceFuture;
    }

    @Override
    public final oxj a() {
        oxj future = this.surfaceFuture;
        Logger3.debug(CaptureSessionFactory.TAG);
        return future;
    }
}
