// Stand-in for the lens library's handler told when the host's UI is ready.
package unnamed;

public interface UiReadyHandler {
    void onUiReady(boolean observingResult);
}
