// Stand-in for the host's listener told when a session becomes active or inactive.
package unnamed;

public interface ActiveStateListener {
    void onActiveChanged(boolean active);
}
