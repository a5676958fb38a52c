// Stand-in for the host's selector of the camera a gyro capture follows.
package unnamed;

public class CameraSelector {
}
