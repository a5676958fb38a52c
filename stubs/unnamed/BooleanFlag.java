// Stand-in for the host's observable setting: get() reads the value, set() changes it and tells the
// observers on their executors.
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

public class BooleanFlag extends CaptureRequest3 {

    private final Map<ResultCallback, Executor> observers = new ConcurrentHashMap<>();
    private volatile Object value;

    public BooleanFlag(Object value) {
        this.value = value;
    }

    public Object get() {
        return value;
    }

    public void set(Object value) {
        this.value = value;
        for (Map.Entry<ResultCallback, Executor> observer : observers.entrySet()) {
            observer.getValue().execute(() -> observer.getKey().onResult(value));
        }
    }

    /** Closing the returned registration stops the observer. */
    public Component observe(ResultCallback observer, Executor executor) {
        observers.put(observer, executor);
        return () -> observers.remove(observer);
    }

    public void removeListener(ResultCallback observer) {
        observers.remove(observer);
    }
}
