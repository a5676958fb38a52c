/*
 * Shuts the recording session down and reports the result through the factory's sessionCompleter.
 */
package unnamed;

final class SessionCloser implements Runnable {
    private final CaptureSessionFactory factory;

    public SessionCloser(CaptureSessionFactory captureSessionFactory) {
        this.factory = captureSessionFactory;
    }

    @Override
    public final void run() {
        CaptureSessionFactory captureSessionFactory = this.factory;
        Logger3.verbose(CaptureSessionFactory.TAG);
        // The session and its controller are deactivated before the controller is stopped and the
        // surfaces are released.
        try {
            RecordingSession recorder = captureSessionFactory.recorder;
            Logger3.verbose(RecordingSession.TAG);
            recorder.setActive(false);
            recorder.controller.setActive(false);
            recorder.controller.stop();
            recorder.surfaces.release();
            // An exception from any of these steps completes sessionCompleter with that exception
            // instead of true.
            captureSessionFactory.sessionCompleter.b(Boolean.valueOf(true));
        } catch (Exception e) {
            captureSessionFactory.sessionCompleter.a(e);
        }
    }
}
