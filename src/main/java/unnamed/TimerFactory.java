/*
 * Creates a new java.util.Timer on each get call, so every caller receives its own timer thread.
 */
package unnamed;

import java.util.Timer;

public final class TimerFactory implements Factory {

    @Override
    public Object get() {
        Timer timer = new Timer();
        Preconditions2.checkNotNull(timer, "Cannot return null from a non-@Nullable @Provides method");
        return timer;
    }
}
