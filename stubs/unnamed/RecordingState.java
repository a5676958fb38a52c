// Stand-in for the host's states of video recording.
package unnamed;

public enum RecordingState {
    IDLE,
    CAPTURE_SESSION_ACTIVE,
    RECORDING,
    ERROR
}
