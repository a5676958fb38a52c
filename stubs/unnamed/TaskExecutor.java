// Stand-in for the host's task executor.
package unnamed;

public interface TaskExecutor {
    void execute(Runnable runnable);
}
