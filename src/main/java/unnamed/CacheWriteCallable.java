/*
 * Writes the given bytes to the cache file as one job and returns a completed null future. Guava's
 * Closer closes the stream on both paths. After a thrown error it rethrows that error while
 * closing. After success it closes before returning, so a failed close also fails the job.
 */
package unnamed;

import com.google.common.io.Closer;

import java.io.OutputStream;

// Write on the worker thread.
final class CacheWriteCallable implements FutureSupplier {

    private final StartupDataCache cache;
    private final byte[] data;

    public CacheWriteCallable(StartupDataCache cache, byte[] data) {
        this.cache = cache;
        this.data = data;
    }

    @Override
    public ListenableFuture call() throws Exception {
        FileUtils sink = FileUtils.asByteSink(cache.file, new WriteMode[0]);
        Preconditions.checkNotNull(data);
        Closer closer = Closer.create();
        try {
            OutputStream stream = ((FileByteSink) sink).openStream();
            closer.register(stream);
            stream.write(data);
            stream.flush();
        } catch (Throwable e) {
            try {
                throw closer.rethrow(e);
            } finally {
                closer.close();
            }
        }
        closer.close();
        return FutureUtils.immediateFuture(null);
    }

}
