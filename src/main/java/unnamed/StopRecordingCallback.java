/*
 * Ends the recording session in the session registry when the stop future settles, whether it
 * succeeds or fails. On success it passes the RecordingResult to each listener in list order. On
 * failure it only logs the error and notifies no listener.
 */
package unnamed;

import java.util.List;

final class StopRecordingCallback implements FutureCallback {

	final RecordingSession session;
	final List listeners;


	public StopRecordingCallback(RecordingSession session, List listeners) {
		this.session = session;
		this.listeners = listeners;
	}

	@Override
	public final void onFailure(Throwable throwable) {
		session.sessionRegistry.endSession(SessionType.RECORDING_SESSION);
		Logger3.error(RecordingSession.TAG, "Failed to stop recording.", throwable);
	}

	@Override
	public final void onSuccess(Object result) {
		RecordingResult recordingResult = (RecordingResult)result;
		session.sessionRegistry.endSession(SessionType.RECORDING_SESSION);
		List resultListeners = listeners;
		// Size is read once before the loop, so listeners appended during notification are not
		// called.
		int size = resultListeners.size();

		for(int i = 0; i < size; ++i) {
			((RecordingResultListener)resultListeners.get(i)).onRecordingFinished(recordingResult);
		}

	}
}
