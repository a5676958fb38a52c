// Stand-in for the host's task timeout: the current task is cancelled.
package unnamed;

public final class TaskTimeoutRunnable implements Runnable {

    private final TaskScheduler scheduler;

    public TaskTimeoutRunnable(TaskScheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public void run() {
        synchronized (TaskScheduler.lock) {
            if (scheduler.currentTask != null) {
                scheduler.cancel(scheduler.currentTask);
            }
        }
    }
}
