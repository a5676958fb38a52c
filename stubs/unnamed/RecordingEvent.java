// Stand-in for the host's recording event (a change the recorder is told of).
package unnamed;

public final class RecordingEvent {
}
