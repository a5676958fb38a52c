// Stand-in for the host's marker of parts paused with the activity.
package unnamed;

public interface Pausable {
}
