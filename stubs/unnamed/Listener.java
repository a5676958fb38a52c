// Stand-in for the host's event callback.
package unnamed;

public interface Listener {
    void onEvent();
}
