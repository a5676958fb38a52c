package unnamed;

import android.hardware.camera2.CaptureResult;
import java.util.List;

/** Stand-in for the host's frame result: the capture result of one frame. */
public class FrameEvent2 extends FrameInfo {
    private final CaptureResult result;

    public FrameEvent2(CaptureResult result) {
        this.result = result;
    }

    @SuppressWarnings("rawtypes")
    public List getKeys() {
        return result.getKeys();
    }

    public <T> T get(CaptureResult.Key<T> key) {
        return result.get(key);
    }
}
