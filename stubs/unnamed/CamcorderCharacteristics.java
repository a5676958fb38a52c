// Stand-in for the host's camcorder characteristics of one camera: its characteristics and the
// resolutions it records at each capture rate.
package unnamed;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class CamcorderCharacteristics {
    public final DeviceConfig cameraCharacteristics;
    private final Map<CaptureRate, List<VideoResolution>> resolutions = new EnumMap<>(CaptureRate.class);

    public CamcorderCharacteristics(DeviceConfig cameraCharacteristics) {
        this.cameraCharacteristics = cameraCharacteristics;
    }

    public CamcorderCharacteristics add(CaptureRate rate, VideoResolution resolution) {
        resolutions.computeIfAbsent(rate, key -> new ArrayList<>()).add(resolution);
        return this;
    }

    public List<VideoResolution> getSupportedResolutions(CaptureRate rate) {
        return resolutions.getOrDefault(rate, new ArrayList<>());
    }

    public boolean isSupported(CaptureRate rate, VideoResolution resolution) {
        return getSupportedResolutions(rate).contains(resolution);
    }
}
