// Stand-in for the host's names of the recording session's state numbers.
package unnamed;

public final class RecordingStates {

    private RecordingStates() {}

    public static String nameOf(int state) {
        return "STATE_" + state;
    }
}
