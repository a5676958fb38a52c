// Stand-in for the host's future helpers.
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public final class FutureUtils {

    private FutureUtils() {}

    public static <V> SettableFuture<V> immediateFuture(V value) {
        SettableFuture<V> future = SettableFuture.create();
        future.set(value);
        return future;
    }

    public static <V> SettableFuture<V> immediateFailedFuture(Throwable throwable) {
        SettableFuture<V> future = SettableFuture.create();
        future.setException(throwable);
        return future;
    }

    public static <V> SettableFuture<V> submit(Callable<V> callable, Executor executor) {
        SettableFuture<V> future = SettableFuture.create();
        executor.execute(() -> {
            try {
                future.set(callable.call());
            } catch (Throwable t) {
                future.setException(t);
            }
        });
        return future;
    }

    public static SettableFuture submitAsync(FutureSupplier supplier, Executor executor) {
        SettableFuture future = SettableFuture.create();
        executor.execute(() -> {
            try {
                forward(supplier.call(), future);
            } catch (Throwable t) {
                future.setException(t);
            }
        });
        return future;
    }

    /** Completes target as source completes. */
    static void forward(ListenableFuture source, SettableFuture target) {
        source.addListener(() -> {
            try {
                target.set(getDone(source));
            } catch (ExecutionException e) {
                target.setException(e.getCause());
            } catch (Throwable t) {
                target.setException(t);
            }
        }, DirectExecutor.INSTANCE);
    }

    /** The value of a completed future. */
    static Object getDone(Future future) throws ExecutionException {
        Preconditions.checkState(future.isDone(), "Future was expected to be done");
        try {
            return future.get();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
    }
}
