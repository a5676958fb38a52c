/*
 * Runs on the main executor and calls start() on the controller of the callback that posted it.
 */
package unnamed;

final class SessionStartTask implements Runnable {
    private final CaptureSessionCallback callback;

    public SessionStartTask(CaptureSessionCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        this.callback.controller.start();
    }
}
