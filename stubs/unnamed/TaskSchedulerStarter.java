// Stand-in for the host's first step of a new scheduler: it starts it.
package unnamed;

public final class TaskSchedulerStarter implements Runnable {

    private final TaskScheduler scheduler;

    public TaskSchedulerStarter(TaskScheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public void run() {
        scheduler.start();
    }
}
