// Stand-in for the host's camera id.
package unnamed;

public interface CameraId {
}
