/*
 * Carries one session and one recording event and, when run, passes that event to handleEvent on
 * the session's recorder.
 */
package unnamed;

final class RecordingEventRunnable implements Runnable {

	private final RecordingSession session;
	private final RecordingEvent event;


	public RecordingEventRunnable(RecordingSession session, RecordingEvent event) {
		this.session = session;
		this.event = event;
	}

	@Override
	public final void run() {
		Recorder recorder = session.recorder;
		recorder.handleEvent(event);
	}
}
