// Stand-in for the host's information on the open camera device.
package unnamed;

public class CameraDeviceInfo {
}
