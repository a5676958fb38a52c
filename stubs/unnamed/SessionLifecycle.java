// Stand-in for the host's lifecycle of a capture session: its state, deleted or canceled, completed.
package unnamed;

public class SessionLifecycle {
    public int state;
    public boolean deleted;
    public boolean canceled;
    public boolean completed;

    public boolean isDeletedOrCanceled() {
        return deleted || canceled;
    }

    public void transition(int from, int to) {
        state = to;
    }

    public void complete() {
        completed = true;
    }
}
