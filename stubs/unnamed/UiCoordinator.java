// Stand-in for the host's coordinator that the share statechart suspends while the review UI
// shows and resumes when the review is entered: whether it is suspended.
package unnamed;

public class UiCoordinator {
    public boolean suspended;

    public void suspend() {
        suspended = true;
    }

    public void resume() {
        suspended = false;
    }
}
