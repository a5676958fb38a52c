// Stand-in for the host's lifecycle registry: it keeps parts and closes them, newest first, when
// it closes.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class Registry implements Component {

    private final List<Object> parts = new ArrayList<>();

    public synchronized void register(Object part) {
        parts.add(Preconditions.checkNotNull(part));
    }

    public void add(Object part) {
        register(part);
    }

    public synchronized void unregister(Object part) {
        parts.remove(part);
    }

    @Override
    public void close() {
        List<Object> closing;
        synchronized (this) {
            closing = new ArrayList<>(parts);
            parts.clear();
        }
        for (int i = closing.size() - 1; i >= 0; i--) {
            if (closing.get(i) instanceof Component) {
                ((Component) closing.get(i)).close();
            }
        }
    }

    /** Keeps an event listener given as a method reference. */
    public void register(EventListener listener) {
        register((Object) listener);
    }
}
