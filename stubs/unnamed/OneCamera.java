// Stand-in for the host's opened camera: its controller.
package unnamed;

public class OneCamera {
    public final CameraController controller;

    public OneCamera(CameraController controller) {
        this.controller = controller;
    }
}
