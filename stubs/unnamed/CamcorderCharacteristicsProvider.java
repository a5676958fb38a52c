// Stand-in for the host's camcorder characteristics by camera: those it was given.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class CamcorderCharacteristicsProvider {
    private final Map<CameraConfig, CamcorderCharacteristics> characteristics = new HashMap<>();

    public void put(CameraConfig camera, CamcorderCharacteristics camcorderCharacteristics) {
        characteristics.put(camera, camcorderCharacteristics);
    }

    public Maybe getCharacteristics(CameraConfig camera) {
        return Maybe.ofNullable(characteristics.get(camera));
    }
}
