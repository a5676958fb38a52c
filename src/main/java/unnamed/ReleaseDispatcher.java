/*
 * On shutdown, posts a SessionCloser for the factory to the factory's camera callback executor
 * instead of closing on the calling thread.
 */
package unnamed;

final class ReleaseDispatcher implements ShutdownListener {
    private final CaptureSessionFactory factory;

    public ReleaseDispatcher(CaptureSessionFactory captureSessionFactory) {
        this.factory = captureSessionFactory;
    }

    @Override
    public final void onShutdown() {
        CaptureSessionFactory captureSessionFactory = this.factory;
        captureSessionFactory.callbackExecutor.execute(new SessionCloser(captureSessionFactory));
    }
}
