// Stand-in for the host's device information.
package unnamed;

public class DeviceInfo {
}
