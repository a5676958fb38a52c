// Stand-in for the host's future returned by the recorder engine's lifecycle steps.
package unnamed;

public interface FutureResult<V> extends ListenableFuture<V> {
}
