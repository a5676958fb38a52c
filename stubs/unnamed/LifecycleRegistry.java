// Stand-in for the host's lifecycle registry: moving it to a state calls the observers' steps on the way.
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike androidx, adding an observer here does not replay the steps up to the current state, and
 * no main-thread check is made; observers hear only later moveTo steps.
 */
public class LifecycleRegistry {
    public LifecycleState state = LifecycleState.INITIALIZED;
    private final List<LifecycleCallbacks> observers = new ArrayList<>();

    public void addObserver(LifecycleCallbacks observer) {
        observers.add(observer);
    }

    public void removeObserver(LifecycleCallbacks observer) {
        observers.remove(observer);
    }

    public void moveTo(LifecycleState target) {
        while (state != target) {
            LifecycleState from = state;
            if (from.compareTo(target) < 0) {
                state = LifecycleState.values()[from.ordinal() + 1];
            } else {
                state = from == LifecycleState.CREATED ? LifecycleState.DESTROYED : LifecycleState.values()[from.ordinal() - 1];
            }
            for (LifecycleCallbacks observer : new ArrayList<>(observers)) {
                switch (from.compareTo(target) < 0 ? state : from) {
                    case CREATED:
                        if (state == LifecycleState.CREATED) observer.onCreate(); else observer.onDestroy();
                        break;
                    case STARTED:
                        if (state == LifecycleState.STARTED) observer.onStart(); else observer.onStop();
                        break;
                    case RESUMED:
                        if (state == LifecycleState.RESUMED) observer.onResume(); else observer.onPause();
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
