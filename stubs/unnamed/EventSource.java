// Stand-in for the host's source of session events: keeps its listeners; the registration it
// returns removes the listener when closed.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class EventSource {

    public final List<Object> listeners = new ArrayList<>();

    public Component register(Object listener) {
        listeners.add(listener);
        return () -> listeners.remove(listener);
    }
}
