// Stand-in for the host's scheduler of a capture session's work.
package unnamed;

public class SchedulerHandle {
}
