// Stand-in for the host's memory tracker: passes the application's trim and low-memory
// callbacks on to the registered listeners.
package unnamed;

import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.res.Configuration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MemoryTracker implements ComponentCallbacks2 {

    private final List<Object> listeners = new CopyOnWriteArrayList<>();

    private MemoryTracker() {
    }

    public static MemoryTracker create(Application application) {
        MemoryTracker tracker = new MemoryTracker();
        application.registerComponentCallbacks(tracker);
        return tracker;
    }

    public void register(Object listener) {
        listeners.add(listener);
    }

    public void unregister(Object listener) {
        listeners.remove(listener);
    }

    @Override
    public void onTrimMemory(int level) {
        for (Object listener : listeners) {
            if (listener instanceof TrimListener) {
                ((TrimListener) listener).onTrimMemory(level);
            }
        }
    }

    @Override
    public void onLowMemory() {
        for (Object listener : listeners) {
            if (listener instanceof WarningListener) {
                ((WarningListener) listener).onLowMemory();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }
}
