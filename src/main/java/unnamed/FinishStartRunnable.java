/*
 * Runs the last steps of a start: it turns the camera UI's recording indicator on, clears the
 * session's busy flag, then calls finishRecording on the recorder.
 */
package unnamed;

final class FinishStartRunnable implements Runnable {

	private final RecordingSession session;


	public FinishStartRunnable(RecordingSession session) {
		this.session = session;
	}

	@Override
	public final void run() {
		session.cameraUi.getRecordingIndicator().set(Boolean.valueOf(true));
		session.setBusy(false);
		session.recorder.finishRecording();
	}
}
