/*
 * Submits a FlushTask for the recorder's file manager to that manager's own executor, so the flush
 * runs there rather than on the calling thread.
 */
package unnamed;

final class FlushRunnable implements Runnable {

	private final RecordingSession session;


	public FlushRunnable(RecordingSession session) {
		this.session = session;
	}

	@Override
	public final void run() {
		RecordingFileManager fileManager = session.recorder.fileManager;
		fileManager.executor.execute(new FlushTask(fileManager));
	}
}
