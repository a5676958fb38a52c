package unnamed;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.util.Range;
import android.util.Size;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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

    public List<ImageDescriptor> getSupportedSizes(int format) {
        List<ImageDescriptor> sizes = new ArrayList<>();
        StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        if (map != null && map.getOutputSizes(format) != null) {
            for (Size size : map.getOutputSizes(format)) {
                sizes.add(new ImageDescriptor(size.getWidth(), size.getHeight()));
            }
        }
        return sizes;
    }

    public List<Range<Integer>> getAeTargetFpsRanges() {
        Range<Integer>[] ranges = characteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES);
        return ranges == null ? new ArrayList<>() : Arrays.asList(ranges);
    }

    public boolean isVideoStabilizationSupported() {
        int[] modes = characteristics.get(CameraCharacteristics.CONTROL_AVAILABLE_VIDEO_STABILIZATION_MODES);
        if (modes != null) {
            for (int mode : modes) {
                if (mode == CameraCharacteristics.CONTROL_VIDEO_STABILIZATION_MODE_ON) return true;
            }
        }
        return false;
    }
}
