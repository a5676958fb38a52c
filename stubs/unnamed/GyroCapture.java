// Stand-in for the host's gyro capture of a video session, made from the camera selector, the
// request builder, the profile provider, the device config, the hardware info and the registry:
// its state is the listener registered while gyro data is captured.
package unnamed;

public class GyroCapture {
    private final GyroCaptureState state = new GyroCaptureState();

    public GyroCapture(CameraSelector cameraSelector, RequestBuilder requestBuilder, ProfileProvider profileProvider, DeviceConfig deviceConfig, HardwareInfo hardwareInfo, Registry registry) {
    }

    public GyroCaptureState getState() {
        return state;
    }
}
