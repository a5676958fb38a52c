// Stand-in for the host's capture rate of each mode at the resolution and facing set on it: the
// rates it was given per mode.
package unnamed;

import java.util.EnumMap;
import java.util.Map;

public class CaptureRateSelector {
    public VideoResolution resolution;
    public CameraFacing facing;
    private final Map<CaptureMode2, CaptureRate> rates = new EnumMap<>(CaptureMode2.class);

    public CaptureRateSelector put(CaptureMode2 mode, CaptureRate rate) {
        rates.put(mode, rate);
        return this;
    }

    public Maybe forMode(CaptureMode2 mode) {
        return Maybe.ofNullable(rates.get(mode));
    }
}
