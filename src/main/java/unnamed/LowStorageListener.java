/*
 * Storage listener tied to one recording session. On each storage state change it logs under the
 * session tag. When the state reports insufficient storage, it logs the available byte count and
 * stops the session's recording.
 */
package unnamed;

final class LowStorageListener implements StorageListener {

	private final RecordingSession session;


	public LowStorageListener(RecordingSession session) {
		this.session = session;
	}

	@Override
	public final void onStorageStateChanged(StorageState state) {
		String tag = RecordingSession.TAG;
		long bytesRemaining = state.getStorageBytesRemaining();
		StringBuilder message = new StringBuilder(44);
		message.append("storageBytesRemaining = ").append(bytesRemaining);
		message.toString();
		Logger3.debug(tag);
		// Only hasSufficientStorage decides whether recording stops; the byte counts are read only
		// for log text.
		if(!state.hasSufficientStorage()) {
			tag = RecordingSession.TAG;
			bytesRemaining = state.getAvailableBytes();
			StringBuilder lowStorageMessage = new StringBuilder(75);
			Logger3.debug(tag, lowStorageMessage.append("Stopping recording due to low storage. Remaining bytes=").append(bytesRemaining).toString());
			session.stopRecording();
		}
	}
}
