// Stand-in for the host's task lock: a task whose lock is held does not run.
package unnamed;

public final class TaskLock {
}
