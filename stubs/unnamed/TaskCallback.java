// Stand-in for the host's wind-down callback: it lets callbacks through again, then runs the given
// step.
package unnamed;

public final class TaskCallback implements Runnable {

    private final TaskScheduler scheduler;
    private final Runnable next;

    public TaskCallback(TaskScheduler scheduler, Runnable next) {
        this.scheduler = scheduler;
        this.next = next;
    }

    @Override
    public void run() {
        synchronized (TaskScheduler.lock) {
            scheduler.pendingCallback = false;
        }
        next.run();
    }
}
