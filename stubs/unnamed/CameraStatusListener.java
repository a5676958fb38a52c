// Stand-in for the host's camera status listener that the IMAX core component takes.
package unnamed;

public class CameraStatusListener {
}
