// Stand-in for the host's handler factory.
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public final class Handlers {

    private Handlers() {}

    public static Handler forLooper(Looper looper) {
        return new Handler(looper);
    }

    /** A handler on a new started thread of the given name. */
    public static Handler create(String name) {
        HandlerThread thread = new HandlerThread(name);
        thread.start();
        return new Handler(thread.getLooper());
    }
}
