// Stand-in for the host's fluent future type.
package unnamed;

public interface FluentFuture<V> extends ListenableFuture<V> {
}
