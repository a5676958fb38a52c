// Stand-in for the host's handlers of a session's capture modes.
package unnamed;

import java.util.EnumMap;
import java.util.Map;

public class ModeHandlers {

    public final Map<CaptureMode, Object> handlers = new EnumMap<>(CaptureMode.class);

    public Object forMode(CaptureMode mode) {
        return handlers.get(mode);
    }
}
