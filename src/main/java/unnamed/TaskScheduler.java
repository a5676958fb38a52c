/*
 * Runs at most one task at a time from a priority queue, posting start, restart, level and
 * callback work to the executor and timeouts to the main-thread Handler. A task can run only while
 * the scheduler is neither paused nor stopped and its TaskLock is not held. Holds, pause, resume,
 * start and stop each re-pick the current task. All state changes happen under the shared lock.
 */
package unnamed;

import android.os.Handler;

import java.util.Date;
import java.util.HashSet;
import java.util.PriorityQueue;
import java.util.Set;

public final class TaskScheduler implements Scheduler, TaskSource, Pausable, Startable, Resettable, Disposable {

    public final TaskExecutor executor;
    private final Handler handler;
    public final Settings settings;
    public final Registry registry;
    public Task currentTask;
    private Runnable timeoutRunnable;
    private final Set<TaskLock> holds = new HashSet<>();
    /**
     * Ordered by TaskPriorityComparator; the running task stays queued unless it is one-shot,
     * which cancelCurrent removes.
     */
    public final PriorityQueue<Task> taskQueue = new PriorityQueue<>(TaskPriorityComparator.INSTANCE);
    private boolean suspended = false;
    private boolean stopped = false;
    public Listener listener;
    public boolean pendingCallback = false;
    /**
     * Static, so every instance shares this monitor; reentrancy lets nested calls such as addHold
     * into cancelCurrent proceed.
     */
    public static final Object lock = new Object();
    public int level = 1;

    public TaskScheduler(final TaskExecutor executor, final Handler handler, final Settings settings, final Registry registry) {
        this.executor = executor;
        this.handler = handler;
        this.settings = settings;
        this.registry = registry;
    }

    /**
     * Submits a TaskRunnable with the wrapped callback, then removes any pending timeout for the
     * current task.
     */
    private void runWithCallback(final Task task, Runnable mTaskCallback) {
        if (!pendingCallback) {
            final TaskCallback taskCallback = new TaskCallback(this, mTaskCallback);
            synchronized (lock) {
                executor.execute(new TaskRunnable(this, task, taskCallback));
                if (handler.hasCallbacks(timeoutRunnable)) {
                    handler.removeCallbacks(timeoutRunnable);
                }
            }
        }
    }

    /**
     * Submits the current task's run method, drops it from the queue only if one-shot so
     * repeatable tasks can be picked again, then clears currentTask and its timeout.
     */
    private void cancelCurrent() {
        synchronized (lock) {
            if (currentTask != null) {
                executor.execute(currentTask::run);
                if (currentTask.isOneShot()) {
                    taskQueue.remove(currentTask);
                }
            }
            currentTask = null;
            if (handler.hasCallbacks(timeoutRunnable)) {
                handler.removeCallbacks(timeoutRunnable);
            }
        }
    }

    private boolean isEligible(final Task task) {
        synchronized (lock) {
            if (suspended || stopped) {
                return false;
            }
            return !holds.contains(task.getLock());
        }
    }

    public Maybe nextEligible() {
        synchronized (lock) {
            if (suspended || stopped) {
                return Absent.INSTANCE;
            }
            // Works on a copy so skipping held tasks leaves the real queue intact; with held A at
            // the head and free B next, A is polled from the copy and B returned.
            final PriorityQueue<Task> queue = new PriorityQueue<>(taskQueue);
            Task next = queue.peek();
            while (next != null) {
                if (isEligible(next)) {
                    return Maybe.of(next);
                }
                queue.poll();
                next = queue.peek();
            }
            return Absent.INSTANCE;
        }
    }

    @Override
    public void setLevel(int level) {
        synchronized (lock) {
            this.level = level;
            executor.execute(new TaskLevelRunnable(this, level));
        }
    }

    /**
     * A timed task gets a fresh TaskTimeoutRunnable posted after getTimeout milliseconds; a
     * timeless one gets none.
     */
    public void startTask(Task next) {
        synchronized (lock) {
            executor.execute(new TaskStartEvent(this, next));
            currentTask = next;
            if (!next.isTimeless()) {
                timeoutRunnable = new TaskTimeoutRunnable(this);
                handler.postDelayed(timeoutRunnable, next.getTimeout());
            }
        }
    }

    @Override
    public void addHold(TaskLock hold) {
        synchronized (lock) {
            holds.add(hold);
            // Only a hold blocking the running task forces a switch; holds on queued tasks just
            // make nextEligible skip them.
            if (currentTask != null && holds.contains(currentTask.getLock())) {
                cancelCurrent();
                Maybe next = nextEligible();
                if (next.isPresent()) {
                    startTask((Task) next.get());
                }
            }
        }
    }

    @Override
    public void cancelByTag(Object tag) {
        synchronized (lock) {
            // Iterates a snapshot because cancel removes from the live queue; a null tag throws
            // NullPointerException.
            Task[] taskQueue = this.taskQueue.toArray(new Task[0]);
            for (Task task : taskQueue) {
                if (tag.equals(task.getTag())) {
                    cancel(task);
                }
            }
        }
    }

    @Override
    public void pause() {
        synchronized (lock) {
            suspended = true;
            if (currentTask != null) {
                cancelCurrent();
            }
        }
    }

    @Override
    public void cancel(final Task task) {
        synchronized (lock) {
            // A queued task that is not running is just removed; a running non-interruptible task
            // is stopped, removed and replaced by the next eligible one; an interruptible one goes
            // to runWithCallback with a TaskCancelCallback.
            if (!task.equals(currentTask)) {
                taskQueue.remove(task);
            } else if (!currentTask.isInterruptible()) {
                cancelCurrent();
                taskQueue.remove(task);
                Maybe next = nextEligible();
                if (next.isPresent()) {
                    startTask((Task) next.get());
                }
            } else {
                runWithCallback(currentTask, new TaskCancelCallback(this, task));
                // Set after the call, since runWithCallback does nothing once this flag is true.
                pendingCallback = true;
            }
        }
    }

    @Override
    public void removeHold(TaskLock hold) {
        synchronized (lock) {
            holds.remove(hold);
            final Maybe next = nextEligible();
            // Switches only when the best eligible task differs from the running one; with none
            // eligible, the current task keeps running.
            if (next.isPresent() && !((Task) next.get()).equals(currentTask)) {
                cancelCurrent();
                startTask((Task) next.get());
            }
        }
    }

    @Override
    public Component hold(final TaskLock lock) {
        addHold(lock);
        return () -> removeHold(lock);
    }

    @Override
    public void resume() {
        synchronized (lock) {
            suspended = false;
            // With holds cleared and the pause lifted, the queue head is eligible unless stopped,
            // so peek stands in for nextEligible.
            holds.clear();
            final Task next = stopped ? null : taskQueue.peek();
            if (currentTask == null && next != null) {
                startTask(next);
            } else if (next != null && !next.equals(currentTask)) {
                cancelCurrent();
                startTask(next);
            }
        }
    }

    @Override
    public void schedule(final Task task) {
        synchronized (lock) {
            task.setScheduleTime(new Date());
            if (taskQueue.contains(task)) {
                // Re-scheduling the running timed task restarts its timeout from now and posts a
                // restart event; any other queued task is left as is.
                if (task.equals(currentTask)) {
                    synchronized (lock) {
                        if (currentTask  != null && !currentTask.isTimeless()) {
                            handler.removeCallbacks(timeoutRunnable);
                            handler.postDelayed(timeoutRunnable, currentTask.getTimeout());
                            executor.execute(new TaskRestartEvent(this, currentTask));
                        }
                    }
                }
            } else if (!task.isOneShot() || (isEligible(task) && (currentTask == null || (task.getPriority().priority > currentTask.getPriority().priority && !currentTask.isInterruptible())))) {
                taskQueue.add(task);
                if (isEligible(task)) {
                    if (currentTask != null) {
                        // Preempts only when the new task heads the queue: a non-interruptible
                        // current task is replaced at once, an interruptible one gets a no-op
                        // callback.
                        if (task.equals(taskQueue.peek())) {
                            if (!currentTask.isInterruptible()) {
                                cancelCurrent();
                                startTask(task);
                            } else {
                                runWithCallback(currentTask, TaskSchedulerNoop.INSTANCE);
                            }
                        }
                    } else {
                        startTask(task);
                    }
                }
            }
        }
        Component cancelHandle = () -> cancel(task);
    }

    @Override
    public void start() {
        synchronized (lock) {
            // Clears only the stop flag; an earlier pause still blocks nextEligible until resume.
            stopped = false;
            Maybe next = nextEligible();
            if (next.isPresent()) {
                startTask((Task) next.get());
            }
        }
    }

    @Override
    public void stop() {
        synchronized (lock) {
            stopped = true;
            Task[] taskQueue = this.taskQueue.toArray(new Task[0]);
            for (Task task : taskQueue) {
                // Persistent tasks stay queued across stop and can run again after start.
                if (!task.isPersistent()) {
                    cancel(task);
                }
            }
        }
        cancelCurrent();
    }

    @Override
    public void dispose() {
        registry.unregister(listener);
    }

}
