// Stand-in for the host's storage monitor: passes each storage update to its listeners.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class StorageMonitor {

    private final List<StorageListener> listeners = new ArrayList<>();

    public void addStorageListener(StorageListener listener) {
        listeners.add(listener);
    }

    public void update(StorageState state) {
        for (StorageListener listener : listeners) {
            listener.onStorageStateChanged(state);
        }
    }
}
