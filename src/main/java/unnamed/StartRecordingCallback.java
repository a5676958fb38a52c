/*
 * Completes a session's attempt to start recording once the start future settles, and holds the
 * session lock for either outcome. On success it does nothing more if the state is 2. Otherwise it
 * adds a LowStorageListener, sets state 5, and runs any stop requested in the meantime. On failure
 * it leaves states 1 and 2 alone. In any other state it closes the pending recorder, queues a
 * ResetRunnable on the session executor and sets state 1.
 */
package unnamed;

final class StartRecordingCallback implements FutureCallback {

	final RecordingSession session;


	public StartRecordingCallback(RecordingSession session) {
		this.session = session;
	}

	@Override
	public final void onFailure(Throwable throwable) {
		synchronized(session.lock) {
			Logger3.error(RecordingSession.TAG, "Failed to startRecording: ", throwable);
			// The state already moved to 1 or 2 while starting, as the log reports, so no teardown
			// is done here.
			if(session.state == 1 || session.state == 2) {
				String tag = RecordingSession.TAG;
				String stateName = RecordingStates.nameOf(session.state);
				StringBuilder message = new StringBuilder(stateName.length() + 46);
				message.append("state is updated to ").append(stateName);
				message.append(" during STARTING_RECORDING").toString();
				Logger3.info(tag);
			} else {
				VideoRecorder pendingRecorder = session.pendingRecorder;
				if(pendingRecorder != null) {
					pendingRecorder.close();
					// Nulled after closing so the session no longer refers to the closed recorder.
					session.pendingRecorder = null;
				}

				session.executor.execute(new ResetRunnable(session));
				session.setState(1);
			}
		}
	}

	@Override
	public final void onSuccess(Object result) {
		synchronized(session.lock) {
			if(session.state != 2) {
				Logger3.info(RecordingSession.TAG);
				session.storageMonitor.addStorageListener(new LowStorageListener(session));
				session.setState(5);
				// A stop requested during the start is handled only after the storage listener is
				// added and the state is set to 5.
				if(session.isStopPending()) {
					session.handlePendingStop();
				}
			} else {
				Logger3.info(RecordingSession.TAG);
			}
		}
	}
}
