// Stand-in for the host's camera choice: the preferred camera when one is set, else the registry's
// camera of the requested facing.
package unnamed;

public final class CameraIds {
    private CameraIds() {}

    public static CameraConfig select(CameraRegistry cameraManager, Maybe cameraPreference, CameraFacing facing) {
        return cameraPreference.isPresent() ? (CameraConfig) cameraPreference.get() : cameraManager.getCamera(facing);
    }
}
