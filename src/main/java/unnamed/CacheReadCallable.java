/*
 * Reads the whole cache file into a byte array and wraps it in an already completed future; any
 * read error is thrown from call().
 */
package unnamed;

// Read on the worker thread.
final class CacheReadCallable implements FutureSupplier {

    private final StartupDataCache cache;

    public CacheReadCallable(StartupDataCache cache) {
        this.cache = cache;
    }

    @Override
    public ListenableFuture call() throws Exception {
        return FutureUtils.immediateFuture(FileUtils.readBytes(cache.file));
    }
}
