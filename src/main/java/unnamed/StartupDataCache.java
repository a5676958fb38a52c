package unnamed;

import java.io.File;
import java.util.concurrent.Executor;

/*
 * Caches the startup data in a file; all file access runs on a sequential executor.
 */
final class StartupDataCache {

    public static final Logger logger = Logger.create("StartupDataCache");

    /**
     * The latest known startup data. When the client first runs, this starts as a future backed by
     * a read of the cache file.
     */
    public ListenableFuture pendingData;

    /** Cache file. */
    public final File file;

    public final Executor ioExecutor;

    /**
     * ioExecutor runs one task at a time in submission order, so reads, writes and deletes of the
     * file never overlap. The initial read is queued before any of them.
     */
    public StartupDataCache(File file, Executor workerThread) {
        this.file = file;
        this.ioExecutor = FutureUtils.newSequentialExecutor(workerThread);
        // Set pendingData to new read cache task.
        pendingData = FutureUtils.submitAsync(new CacheReadCallable(this), ioExecutor);
    }

    // Logs a failure of the given cache operation.
    public static void addFailureLogger(ListenableFuture future, String description) {
        // The callback runs on the thread that completes the future, and only failures are logged.
        FutureUtils.addCallback(future, new LogFailureCallback(description), DirectExecutor.INSTANCE);
    }

}
