// Stand-in for the host's listenable future under its obfuscated name.
package unnamed;

public interface oxj<V> extends ListenableFuture<V> {
}
