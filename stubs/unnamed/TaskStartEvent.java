// Stand-in for the host's task start: the task shows itself.
package unnamed;

public final class TaskStartEvent implements Runnable {

    private final TaskScheduler scheduler;
    private final Task task;

    public TaskStartEvent(TaskScheduler scheduler, Task task) {
        this.scheduler = scheduler;
        this.task = task;
    }

    @Override
    public void run() {
        task.start();
    }
}
