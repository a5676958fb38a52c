/*
 * Runnable that switches the session's recorder off by calling setEnabled(false) when run.
 */
package unnamed;

final class DisableRecordingRunnable implements Runnable {

	private final RecordingSession session;


	public DisableRecordingRunnable(RecordingSession session) {
		this.session = session;
	}

	@Override
	public final void run() {
		Recorder recorder = session.recorder;
		recorder.setEnabled(false);
	}
}
