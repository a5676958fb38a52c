/*
 * Wraps a Runnable so that it runs at most once, however many times or threads call run.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class OnceRunnableTask implements Task2 {
    private final Runnable runnable;
    private final AtomicBoolean ran = new AtomicBoolean(false);

    public OnceRunnableTask(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void run() {
        // The flag is set before the call, so a runnable that throws is not retried.
        if (!this.ran.getAndSet(true)) {
            this.runnable.run();
        }
    }
}
