/*
 * Fetches the current set of tasks from its provider on each run and hands every task to the
 * executor without waiting for any of them.
 */
package unnamed;

import java.util.Set;
import java.util.concurrent.Executor;

public final class TaskSetRunner implements Runnable {
    private final pmr tasksProvider;
    private final Executor executor;

    public TaskSetRunner(pmr provider, Executor executor) {
        this.tasksProvider = provider;
        this.executor = executor;
    }

    @Override
    public final void run() {
        pmr provider = this.tasksProvider;
        Executor executor = this.executor;
        // The casts require the provider to be a pme that yields a Set of Task2.
        for (Task2 task : (Set<Task2>) ((pme) provider).get()) {
            executor.execute(task);
        }
    }
}
