/*
 * Declares scheduling, cancelling, hold and pause operations for tasks; TaskScheduler is the
 * implementation shown here.
 */
package unnamed;

public interface Scheduler {

    void cancel(final Task task);

    void cancelByTag(final Object tag);

    void addHold(final TaskLock lock);

    void removeHold(final TaskLock lock);

    Component hold(final TaskLock lock);

    void pause();

    void resume();

    void schedule(final Task task);
}
