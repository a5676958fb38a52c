// Stand-in for the host's lifecycle listener of a scheduler: closing the registry stops it.
package unnamed;

public final class TaskSchedulerListener implements Listener, Component {

    private final TaskScheduler scheduler;

    public TaskSchedulerListener(TaskScheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public void onEvent() {
    }

    @Override
    public void close() {
        scheduler.stop();
    }
}
