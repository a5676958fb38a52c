// Stand-in for the host's scheduled hint task: what the scheduler reads of it; run() is called when
// the task stops being the current one.
package unnamed;

import java.util.Date;

public class Task implements Runnable {

    private final TaskPriority priority;
    private final TaskLock lock;
    private final Object tag;
    private final long timeout;
    private final boolean oneShot;
    private final boolean interruptible;
    private Date scheduleTime;

    public Task(TaskPriority priority, TaskLock lock, Object tag, long timeout, boolean oneShot, boolean interruptible) {
        this.priority = priority;
        this.lock = lock;
        this.tag = tag;
        this.timeout = timeout;
        this.oneShot = oneShot;
        this.interruptible = interruptible;
    }

    public TaskPriority getPriority() {
        return priority;
    }

    public TaskLock getLock() {
        return lock;
    }

    public Object getTag() {
        return tag;
    }

    /** Milliseconds; 0 means the task has no timeout. */
    public long getTimeout() {
        return timeout;
    }

    public boolean isTimeless() {
        return timeout <= 0;
    }

    public boolean isOneShot() {
        return oneShot;
    }

    public boolean isPersistent() {
        return !oneShot;
    }

    public boolean isInterruptible() {
        return interruptible;
    }

    public Date getScheduleTime() {
        return scheduleTime;
    }

    public void setScheduleTime(Date scheduleTime) {
        this.scheduleTime = scheduleTime;
    }

    /** Shows the task; the host's tasks do their work here. */
    public void start() {
    }

    @Override
    public void run() {
    }
}
