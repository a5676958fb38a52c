/*
 * Deletes the cache file, ignoring whether the deletion succeeded, and returns an already
 * completed future holding null.
 */
package unnamed;

// Delete on the worker thread.
final class CacheDeleteCallable implements FutureSupplier {

    private final StartupDataCache cache;

    public CacheDeleteCallable(StartupDataCache cache) {
        this.cache = cache;
    }

    @Override
    public ListenableFuture call() {
        cache.file.delete();
        return FutureUtils.immediateFuture(null);
    }
}
