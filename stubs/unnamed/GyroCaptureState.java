// Stand-in for the host's gyro capture listener registered while gyro data is captured.
package unnamed;

public class GyroCaptureState {
}
