// Stand-in for the host's notice of a new scheduler level.
package unnamed;

public final class TaskLevelRunnable implements Runnable {

    private final TaskScheduler scheduler;
    private final int level;

    public TaskLevelRunnable(TaskScheduler scheduler, int level) {
        this.scheduler = scheduler;
        this.level = level;
    }

    @Override
    public void run() {
    }
}
