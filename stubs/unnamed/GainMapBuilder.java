// Stand-in for the host's builder of a frame's lens-shading gain map and exposure values (native work: the map is left empty and the shot parameters as given).
package unnamed;

import android.hardware.camera2.CameraCharacteristics;

import com.google.googlex.gcam.AeShotParams;
import com.google.googlex.gcam.SpatialGainMap;

public class GainMapBuilder {
    private final DeviceConfig characteristics;

    public GainMapBuilder(DeviceConfig characteristics, SensorMetadata sensorMetadata) {
        this.characteristics = characteristics;
    }

    public SpatialGainMap buildGainMap(FrameEvent2 frame) {
        return new SpatialGainMap();
    }

    /** Exposure compensation steps in EV: the steps times the camera's step size. */
    public float toExposure(int steps) {
        return steps * characteristics.get(CameraCharacteristics.CONTROL_AE_COMPENSATION_STEP).floatValue();
    }

    public void applyShotParams(AeShotParams aeShotParams, FrameEvent2 frame, Maybe capabilities, Object config) {
    }
}
