// Stand-in for the host's receiver of recording events.
package unnamed;

public interface Controllable {

    void record(RecordingEvent event);
}
