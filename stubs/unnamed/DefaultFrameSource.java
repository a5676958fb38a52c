// Stand-in for the host's frame source of the encoder: frames of the given resolution, heard
// through the buffer's listener registry.
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public class DefaultFrameSource implements FrameSource {
    public final Resolution resolution;
    public final ListenerRegistry listenerRegistry;

    public DefaultFrameSource(Resolution resolution, ListenerRegistry listenerRegistry) {
        this.resolution = resolution;
        this.listenerRegistry = listenerRegistry;
    }

    public final Map<Runnable, Executor> listeners = new LinkedHashMap<>();

    @Override
    public void addListener(Runnable listener, Executor executor) {
        listeners.put(listener, executor);
    }
}
