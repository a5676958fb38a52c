// Stand-in for the host's future helpers.
package unnamed;

import android.net.Uri;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletionException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

/**
 * Builds settable futures that are already done, failed or cancelled, or that are completed by
 * work run on an executor. Listeners read results through getDone, whose CompletionException is
 * unwrapped to its cause. newSequentialExecutor queues tasks and drains them one at a time on the
 * given executor; a task's RuntimeException is reported and draining goes on.
 */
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

    public static SettableFuture immediateVoidFuture() {
        return immediateFuture(null);
    }

    public static <V> SettableFuture<V> cancelledFuture() {
        SettableFuture<V> future = SettableFuture.create();
        future.cancel(false);
        return future;
    }

    public static void addCallback(ListenableFuture future, FutureCallback callback, Executor executor) {
        future.addListener(() -> {
            Object value;
            try {
                value = getDone(future);
            } catch (CompletionException e) {
                callback.onFailure(e.getCause());
                return;
            } catch (RuntimeException e) {
                callback.onFailure(e);
                return;
            }
            callback.onSuccess(value);
        }, executor);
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

    public static SettableFuture submit(Runnable runnable, Executor executor) {
        return submit(() -> {
            runnable.run();
            return null;
        }, executor);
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

    /** An executor that runs its tasks one at a time, in order, on the given executor. */
    public static Executor newSequentialExecutor(Executor executor) {
        Queue<Runnable> queue = new ArrayDeque<>();
        boolean[] running = new boolean[1];
        return new Executor() {
            @Override
            public void execute(Runnable task) {
                synchronized (queue) {
                    queue.add(task);
                    if (running[0]) {
                        return;
                    }
                    running[0] = true;
                }
                executor.execute(this::drain);
            }

            private void drain() {
                while (true) {
                    Runnable next;
                    synchronized (queue) {
                        next = queue.poll();
                        if (next == null) {
                            running[0] = false;
                            return;
                        }
                    }
                    try {
                        next.run();
                    } catch (RuntimeException e) {
                        Throwables.report(e);
                    }
                }
            }
        };
    }

    /** Completes target as source completes. */
    static void forward(ListenableFuture source, SettableFuture target) {
        source.addListener(() -> {
            try {
                target.set(getDone(source));
            } catch (CompletionException e) {
                target.setException(e.getCause());
            } catch (Throwable t) {
                target.setException(t);
            }
        }, DirectExecutor.INSTANCE);
    }

    /** The value of a completed future; its failure is rethrown unchecked (callers catch none). */
    public static Object getDone(Future future) {
        Preconditions.checkState(future.isDone(), "Future was expected to be done");
        try {
            return future.get();
        } catch (ExecutionException e) {
            throw new CompletionException(e.getCause());
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
    }

    /** The future of a media item's key: its uri. */
    public static SettableFuture fromUri(Uri uri) {
        return immediateFuture(uri);
    }
}
