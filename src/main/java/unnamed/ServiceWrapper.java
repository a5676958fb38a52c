/*
 * Forwards lookups, release and stop requests to the engine of the wrapped Session; stopAll always
 * passes true to the engine's stopAll.
 */
package unnamed;

public final class ServiceWrapper {

    public final Session delegate;

    public ServiceWrapper(Session delegate) {
        this.delegate = delegate;
    }

    public Track lookup(String path) {
        return delegate.engine.lookup(path);
    }

    public Engine getEngine() {
        return delegate.engine;
    }

    public void release() {
        delegate.engine.release();
    }

    public void stopAll() {
        delegate.engine.stopAll(true);
    }
}
