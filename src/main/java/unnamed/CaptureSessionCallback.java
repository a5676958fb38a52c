/*
 * Reacts to the outcome of building a capture session for a RecordingController. The Object
 * overload installs the delivered session, and the Throwable overload clears it. Both run under
 * the controller's lock and first cancel the pending creation, so the controller sees one
 * consistent result. On success, the session's state tracker is reset and re-registered, the
 * controller's listeners are copied into the session, the state becomes CAPTURE_SESSION_ACTIVE,
 * and recording may be started on the main executor.
 */
package unnamed;

import android.content.Intent;

final class CaptureSessionCallback implements owz {
    final RecordingController controller;
    final oxj surfaceFuture;

    public CaptureSessionCallback(RecordingController recordingController, oxj surfaceFuture) {
        this.controller = recordingController;
        this.surfaceFuture = surfaceFuture;
    }

    @Override
    public final void a(Object obj) {
        VideoCaptureSession session = (VideoCaptureSession) obj;
        synchronized (this.controller.lock) {
            Logger3.debug(RecordingController.TAG);
            this.controller.pendingCreation.cancel();
            RecordingController recordingController = this.controller;
            recordingController.session = session;
            if (recordingController.session != null) {
                SessionStateTracker stateTracker = recordingController.session.stateTracker;
                Logger3.verbose(SessionStateTracker.TAG);
                // The reset comes before the new registration on the session's event source, and
                // the returned registration is kept on the tracker.
                stateTracker.reset();
                EventSource events = stateTracker.events;
                nzd.a(events);
                stateTracker.registration = events.register(stateTracker);
                recordingController.session.listeners.addAll(recordingController.listeners);
            }
            this.controller.stateMachine.setState(RecordingState.CAPTURE_SESSION_ACTIVE);
            // Auto-start happens only if autoStart is set or a capture intent is present, and
            // recording() is not already true. For example, autoStart false with no capture intent
            // returns here, and so does autoStart true while recording() is true.
            if (!(controller.autoStart || IntentUtils.hasCaptureIntent(controller.intentSource)) || ((Boolean) this.controller.stateMachine.recording().get()).booleanValue()) {
                return;
            }
            Intent intent = this.controller.intentSource.getIntent();
            if (intent != null) {
                IntentUtils.consumeIntent(intent);
            }
            // start() is posted to the main executor rather than called directly while this lock
            // is held.
            this.controller.mainExecutor.execute(new SessionStartTask(this));
        }
    }

    @Override
    public final void a(Throwable th) {
        synchronized (this.controller.lock) {
            this.controller.pendingCreation.cancel();
            this.controller.session = null;
            // A failure while the surface future is cancelled still clears the session, but it
            // logs nothing and leaves the state as it was instead of setting ERROR.
            if (!this.surfaceFuture.isCancelled()) {
                Logger3.error(RecordingController.TAG, "Failed to create capture session.", th);
                this.controller.stateMachine.setState(RecordingState.ERROR);
            }
        }
    }
}
