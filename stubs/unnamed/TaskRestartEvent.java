// Stand-in for the host's notice that a running task was scheduled again (its timeout restarted).
package unnamed;

public final class TaskRestartEvent implements Runnable {

    private final TaskScheduler scheduler;
    private final Task task;

    public TaskRestartEvent(TaskScheduler scheduler, Task task) {
        this.scheduler = scheduler;
        this.task = task;
    }

    @Override
    public void run() {
    }
}
