package unnamed;

import android.hardware.camera2.CameraCharacteristics;

/** Stand-in for the host's camera device configuration: the characteristics of one camera. */
public class DeviceConfig {
    private final CameraCharacteristics characteristics;

    public DeviceConfig(CameraCharacteristics characteristics) {
        this.characteristics = characteristics;
    }

    public <T> T get(CameraCharacteristics.Key<T> key) {
        return characteristics.get(key);
    }

    public Object getSensorInfoPhysicalSize() {
        return characteristics.get(CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE);
    }

    public Integer getOrientation() {
        return characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
    }

    public CameraFacing getFacing() {
        Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
        return facing != null && facing == CameraCharacteristics.LENS_FACING_FRONT ? CameraFacing.FRONT : CameraFacing.BACK;
    }
}
