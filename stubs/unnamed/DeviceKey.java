// Stand-in for the host's device configuration keys.
package unnamed;

import android.hardware.camera2.CameraCharacteristics;

public final class DeviceKey {

    public static final CameraCharacteristics.Key<Boolean> SUPPORTS_4K = new CameraCharacteristics.Key<>("DeviceKey.SUPPORTS_4K", Boolean.class);

    private DeviceKey() {}
}
