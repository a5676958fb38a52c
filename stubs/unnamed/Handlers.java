// Stand-in for the host's handler factory.
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class Handlers {

    private Handlers() {}

    public static Handler forLooper(Looper looper) {
        return new Handler(looper);
    }
}
