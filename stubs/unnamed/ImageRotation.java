// Stand-in for the host's image rotation: the sensor orientation turned by the device orientation (against it for a front camera).
package unnamed;

public final class ImageRotation {

    private ImageRotation() {}

    public static int computeRotation(int deviceOrientation, DeviceConfig characteristics) {
        int sensorOrientation = characteristics.getOrientation();
        if (characteristics.getFacing() == CameraFacing.FRONT) {
            return (sensorOrientation - deviceOrientation + 360) % 360;
        }
        return (sensorOrientation + deviceOrientation) % 360;
    }
}
