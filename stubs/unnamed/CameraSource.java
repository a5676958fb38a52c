// Stand-in for the host's camera frame source the fallback encoder reads from.
package unnamed;

public class CameraSource {
}
