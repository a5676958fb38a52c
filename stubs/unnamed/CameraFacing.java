// Stand-in for the host's camera facing.
package unnamed;

public enum CameraFacing {
    FRONT,
    BACK
}
