// Stand-in for the host's provider of the thread pool: returns the one it was given.
package unnamed;

public class ThreadPoolProvider implements Factory<ThreadPool> {
    private final ThreadPool threadPool;

    public ThreadPoolProvider(ThreadPool threadPool) {
        this.threadPool = threadPool;
    }

    @Override
    public ThreadPool get() {
        return threadPool;
    }
}
