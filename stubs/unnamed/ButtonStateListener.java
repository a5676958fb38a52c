// Stand-in for the host's listener of the hardware and shutter buttons' states.
package unnamed;

public interface ButtonStateListener {

    void onButtonsReleased();

    void onUpButtonChanged(boolean pressed);

    void onDownButtonChanged(boolean pressed);

    void onCenterButtonChanged(boolean pressed);

    void onLeftButtonChanged(boolean pressed);

    void onRightButtonChanged(boolean pressed);

    void onBackButtonChanged(boolean pressed);

    void onShutterButtonChanged(boolean pressed);
}
