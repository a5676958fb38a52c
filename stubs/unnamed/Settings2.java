// Stand-in for the host's store of per-frame capture metadata: the metadata of a frame, and the
// listeners told of new metadata on their executors.
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

public class Settings2 {
    public final Map<FrameListener, Executor> listeners = new ConcurrentHashMap<>();
    public final Map<Long, FrameInfo> frames = new ConcurrentHashMap<>();

    public FrameInfo getFrameInfo(long timestamp) {
        return frames.get(timestamp);
    }

    public void addListener(FrameListener listener, Executor executor) {
        listeners.put(listener, executor);
    }

    public void removeListener(FrameListener listener) {
        listeners.remove(listener);
    }
}
