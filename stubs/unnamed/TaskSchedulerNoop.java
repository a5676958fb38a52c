// Stand-in for the host's empty wind-down step.
package unnamed;

public final class TaskSchedulerNoop implements Runnable {

    public static final TaskSchedulerNoop INSTANCE = new TaskSchedulerNoop();

    @Override
    public void run() {
    }
}
