// Stand-in for the host's shutter button listener with empty hooks.
package unnamed;

public abstract class ShutterButtonAdapter {

    public void onShutterButtonClick() {
    }

    public void onShutterButtonDown() {
    }
}
