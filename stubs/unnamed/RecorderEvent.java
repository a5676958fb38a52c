// Stand-in for the host's traced recorder events.
package unnamed;

public enum RecorderEvent {
    MEDIA_RECORDER_PREPARE_START
}
