/*
 * When run, resets the session's state and only then re-enables its recorder, so the recorder
 * comes back on after the reset.
 */
package unnamed;

final class ResetRunnable implements Runnable {

	private final RecordingSession session;


	public ResetRunnable(RecordingSession session) {
		this.session = session;
	}

	@Override
	public final void run() {
		RecordingSession recordingSession = this.session;
		recordingSession.resetState();
		recordingSession.recorder.setEnabled(true);
	}
}
