/*
 * Drives the task scheduler with an executor that posts to the main looper, and calls idle() to
 * run what has been queued there. Each test task records "start name" or "stop name" in a shared
 * event list, which is compared with the expected order. The tests also read the scheduler's
 * taskQueue and currentTask fields directly. The cases cover priority displacement, a hold keeping
 * a task stopped until released, and a timeout handing over to the next task.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TaskSchedulerTest {
    private final List<String> events = new ArrayList<>();
    private TaskScheduler scheduler;

    @Before
    public void setUp() {
        // The host's part: a main-thread executor, settings and a registry handed to the factory.
        Handler main = new Handler(Looper.getMainLooper());
        TaskExecutor executor = main::post;
        SettingsProvider settings = () -> null;
        Registry registry = new Registry();
        // The cast exposes taskQueue and currentTask to the tests; the idle() after it runs
        // anything posted while the scheduler was built.
        scheduler = (TaskScheduler) new TaskSchedulerFactory(() -> executor, settings, () -> registry).get();
        idle();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Task task(String name, TaskPriority priority, TaskLock lock, long timeout, boolean oneShot) {
        // run() serves as the stop hook, and the expected event lists show the scheduler calls it
        // when a running task is taken off.
        return new Task(priority, lock, name, timeout, oneShot, false) {
            @Override
            public void start() {
                events.add("start " + name);
            }

            @Override
            public void run() {
                events.add("stop " + name);
            }
        };
    }

    @Test
    public void higherPriorityDisplacesTheCurrentHint() {
        Task suggestion = task("suggestion", TaskPriority.SUGGESTION, new TaskLock(), 0, true);
        Task critical = task("critical", TaskPriority.STATUS_UPDATE_CRITICAL, new TaskLock(), 0, true);
        scheduler.schedule(suggestion);
        scheduler.schedule(critical);
        idle();
        // The suggestion is stopped before the critical task starts, and it leaves the queue
        // instead of waiting to resume.
        assertEquals(List.of("start suggestion", "stop suggestion", "start critical"), events);
        assertFalse(scheduler.taskQueue.contains(suggestion));
        // A lower one-shot task does not get in while a higher one runs.
        scheduler.schedule(task("late", TaskPriority.DEFAULT, new TaskLock(), 0, true));
        assertEquals(1, scheduler.taskQueue.size());
    }

    @Test
    public void aHoldStopsItsTaskUntilReleased() {
        TaskLock lock = new TaskLock();
        Task sticky = task("sticky", TaskPriority.STATUS_UPDATE_STICKY, lock, 0, false);
        scheduler.schedule(sticky);
        Component hold = scheduler.hold(lock);
        idle();
        // The hold stops the sticky task at once, yet the non-one-shot task stays queued for when
        // the lock is free.
        assertEquals(List.of("start sticky", "stop sticky"), events);
        assertTrue(scheduler.taskQueue.contains(sticky));
        hold.close();
        idle();
        // The same task object becomes current again, and the third event is its second start.
        assertSame(sticky, scheduler.currentTask);
        assertEquals("start sticky", events.get(2));
    }

    @Test
    public void aTimedOutTaskGivesWayToTheNext() {
        Task timed = task("timed", TaskPriority.STATUS_UPDATE_CAPTURE, new TaskLock(), 3000, false);
        Task waiting = task("waiting", TaskPriority.DEFAULT, new TaskLock(), 0, false);
        scheduler.schedule(timed);
        scheduler.schedule(waiting);
        idle();
        // Advancing the looper clock by exactly the task's 3000 ms timeout is enough to stop timed
        // and start waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(List.of("start timed", "stop timed", "start waiting"), events);
        // Although timed is not one-shot, timing out removes it from the queue, unlike the held
        // sticky task.
        assertFalse(scheduler.taskQueue.contains(timed));
    }
}
