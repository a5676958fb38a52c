/*
 * Supplies a Handler bound to the main thread's Looper through Handlers.forLooper;
 * TaskSchedulerFactory calls the static method directly instead of using a factory instance.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class MainHandlerFactory implements Factory {

    public static Handler provideMainHandler() {
        Handler handler = Handlers.forLooper(Looper.getMainLooper());
        Preconditions2.checkNotNull(handler, "Cannot return null from a non-@Nullable @Provides method");
        return handler;
    }

    @Override
    public Object get() {
        return provideMainHandler();
    }
}
