// Stand-in for the host's camera availability that the IMAX core component takes.
package unnamed;

public class CameraAvailability {
}
