// Stand-in for the host's camera facade that the IMAX core component takes.
package unnamed;

public class CameraFacade {
}
