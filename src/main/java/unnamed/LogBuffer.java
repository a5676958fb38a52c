/*
 * Log lines go onto pending under lock. scheduleFlush arranges at most one DeflateTask 500 ms
 * later while scheduled is true, and DeflateTask clears the flag when it runs.
 */
package unnamed;

import java.util.LinkedList;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Queues log lines and compresses them in batches on a scheduled executor.
 */
public final class LogBuffer {
    public final Object lock = new Object();
    public final LinkedList pending = new LinkedList();

    volatile boolean scheduled = false;

    private final ScheduledExecutorService executor;

    public LogBuffer(ScheduledExecutorService executorService) {
        this.executor = executorService;
    }

    public final void scheduleFlush() {
        // Callers hold lock, so this check-then-set is not raced between them.
        if (!scheduled) {
            scheduled = true;
            executor.schedule(new DeflateTask(this), 500L, TimeUnit.MILLISECONDS);
        }
    }
}
