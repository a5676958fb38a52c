// Stand-in for the host's listener of finished recordings.
package unnamed;

public interface RecordingResultListener {

    void onRecordingFinished(RecordingResult result);
}
