// Stand-in for the host's resources of one camera: the camera they belong to.
package unnamed;

public class PerCameraResources {
    public final OneCamera camera;

    public PerCameraResources(OneCamera camera) {
        this.camera = camera;
    }
}
