// Stand-in for the host's task order: higher priority first, then the earlier scheduled.
package unnamed;

import java.util.Comparator;
import java.util.Date;

public final class TaskPriorityComparator implements Comparator<Task> {

    public static final TaskPriorityComparator INSTANCE = new TaskPriorityComparator();

    @Override
    public int compare(Task first, Task second) {
        int byPriority = Integer.compare(second.getPriority().priority, first.getPriority().priority);
        if (byPriority != 0) {
            return byPriority;
        }
        Date firstTime = first.getScheduleTime();
        Date secondTime = second.getScheduleTime();
        return firstTime == null || secondTime == null ? 0 : firstTime.compareTo(secondTime);
    }
}
