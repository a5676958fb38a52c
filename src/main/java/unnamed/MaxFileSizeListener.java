/*
 * Future callback for a recording that reached its maximum file size. It checks the first recorded
 * file in the result, then either queues a NextFileTask on the file manager's executor or finishes
 * the recording. Failures are ignored.
 */
package unnamed;

final class MaxFileSizeListener implements FutureCallback {

	final RecordingSession session;


	public MaxFileSizeListener(RecordingSession session) {
		this.session = session;
	}

	@Override
	public final void onFailure(Throwable throwable) {
	}

	@Override
	public final void onSuccess(Object result) {
		RecordingResult recordingResult = (RecordingResult)result;
		RecordedFile firstFile = null;
		// An empty file list leaves firstFile null, which skips the size check and goes straight
		// to finishRecording.
		if(!recordingResult.files.isEmpty()) {
			firstFile = (RecordedFile)recordingResult.files.get(0);
		}

		if(firstFile != null) {
			long fileSize = firstFile.getSizeBytes();
			String tag = RecordingSession.TAG;
			long loggedSize = firstFile.getSizeBytes();
			StringBuilder message = new StringBuilder(58);
			message.append("Video file size onMaxFileSizeReached: ").append(loggedSize).toString();
			Logger3.info(tag, message.toString());
			// From 3,700,000,000 bytes on, the file manager takes over instead of finishing the recording.
			if(fileSize >= 3700000000L) {
				RecordingFileManager fileManager = session.recorder.fileManager;
				fileManager.executor.execute(new NextFileTask(fileManager));
				return;
			}
		}

		// Reached when there is no file or the first file is below the threshold, e.g. a
		// 2,000,000,000-byte file.
		session.recorder.finishRecording();
	}
}
