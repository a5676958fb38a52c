/*
 * Turns the surface chosen by CaptureSessionCreator into a configured VideoCaptureSession. It
 * fetches a session from the supplier, derives its config for the camera, and configures and
 * commits the preview and recording streams. It then builds the session's controller, wires
 * listeners and the state tracker, sets session state 1, and ends the trace opened in
 * CaptureSessionCreator.
 */
package unnamed;

import android.view.Surface;

final class SessionConfigurer implements nyu {
    private final CaptureSessionFactory factory;
    private final PreviewSurfaceHandle surfaceHolder;
    private final TraceSection traceToken;

    public SessionConfigurer(
            CaptureSessionFactory captureSessionFactory,
            PreviewSurfaceHandle surfaceHolder,
            TraceSection traceToken) {
        this.factory = captureSessionFactory;
        this.surfaceHolder = surfaceHolder;
        this.traceToken = traceToken;
    }

    @Override
    public final Object a(Object obj) {
        CaptureSessionFactory captureSessionFactory = this.factory;
        PreviewSurfaceHandle surfaceHolder = this.surfaceHolder;
        TraceSection section = this.traceToken;
        Surface surface = (Surface) obj;
        // The cast assumes the supplier is a VideoCaptureSessionProvider.
        VideoCaptureSession session = ((VideoCaptureSessionProvider) captureSessionFactory.sessionSupplier).get();
        CameraConfig cameraConfig = captureSessionFactory.cameraConfig;
        Surface previewSurface = surfaceHolder.surface();
        Logger3.verbose(VideoCaptureSession.TAG);
        // The config must be non-null, and it is stored on the session before the streams read it.
        SessionConfig config = session.configProvider.current().configFor(cameraConfig);
        nzd.a(config);
        session.config = config;
        session.streams.configure(session.config, previewSurface, surface);
        // Streams are committed before any overrides are cleared.
        session.streams.commit();
        if (session.flags.isEnabled(Flags.CLEAR_STREAM_OVERRIDES)) {
            session.streams.setOverrides(nyi.a, nyi.a);
        }
        // The controller starts from the session's current settings and an observable fixed at
        // false.
        SessionController controller = session.controllerFactory.create(session, session.config.camera().id, session.settings.current, Observables.of(Boolean.valueOf(false)), session.requestFactory.forConfig(session.config));
        session.listeners.add(session);
        session.listeners.add(session.stateListener);
        // Placing the controller in the CAPTURE_SESSION scope ties its lifetime to this session.
        session.lifetimes.scope(LifetimeScope.CAPTURE_SESSION).add(controller);
        SessionStateTracker stateTracker = session.stateTracker;
        CaptureMode mode = cameraConfig.mode();
        stateTracker.session = session;
        // The handler is picked from the same camera config mode the session config was derived
        // from.
        stateTracker.modeHandler = stateTracker.modeHandlers.forMode(mode);
        session.setState(1);
        captureSessionFactory.tracer.endAsync(section);
        return session;
    }
}
