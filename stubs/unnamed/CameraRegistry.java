// Stand-in for the host's camera registry: the camera of each facing and its configuration.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class CameraRegistry {

    private final Map<CameraFacing, CameraConfig> cameras = new HashMap<>();
    private final Map<CameraConfig, DeviceConfig> configs = new HashMap<>();

    public void add(CameraFacing facing, CameraConfig camera, DeviceConfig config) {
        cameras.put(facing, camera);
        configs.put(camera, config);
    }

    public CameraConfig getCamera(CameraFacing facing) {
        return cameras.get(facing);
    }

    public DeviceConfig getDeviceConfig(CameraConfig camera) {
        return configs.get(camera);
    }
}
