// Stand-in for the host's request that a running task wind down: the task stops, then the callback
// runs.
package unnamed;

public final class TaskRunnable implements Runnable {

    private final TaskScheduler scheduler;
    private final Task task;
    private final TaskCallback callback;

    public TaskRunnable(TaskScheduler scheduler, Task task, TaskCallback callback) {
        this.scheduler = scheduler;
        this.task = task;
        this.callback = callback;
    }

    @Override
    public void run() {
        task.run();
        callback.run();
    }
}
