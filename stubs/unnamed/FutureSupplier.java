// Stand-in for the host's asynchronous task: call() starts it and returns its future.
package unnamed;

public interface FutureSupplier {
    ListenableFuture call() throws Exception;
}
