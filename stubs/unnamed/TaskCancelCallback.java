// Stand-in for the host's step after a cancelled task wound down: it leaves the queue and the next
// eligible task starts.
package unnamed;

public final class TaskCancelCallback implements Runnable {

    private final TaskScheduler scheduler;
    private final Task task;

    public TaskCancelCallback(TaskScheduler scheduler, Task task) {
        this.scheduler = scheduler;
        this.task = task;
    }

    @Override
    public void run() {
        synchronized (TaskScheduler.lock) {
            scheduler.taskQueue.remove(task);
            if (task.equals(scheduler.currentTask)) {
                scheduler.currentTask = null;
            }
            Maybe next = scheduler.nextEligible();
            if (next.isPresent()) {
                scheduler.startTask((Task) next.get());
            }
        }
    }
}
