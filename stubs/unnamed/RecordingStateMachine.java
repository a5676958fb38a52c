// Stand-in for the host's recording state machine: the current state and whether it records.
package unnamed;

public class RecordingStateMachine {

    public RecordingState state = RecordingState.IDLE;

    public void setState(RecordingState state) {
        this.state = state;
    }

    public Maybe<Boolean> recording() {
        return Maybe.of(state == RecordingState.RECORDING);
    }
}
