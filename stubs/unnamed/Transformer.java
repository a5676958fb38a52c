// Stand-in for the host's asynchronous function: apply(input) returns a future of the result.
package unnamed;

public interface Transformer {
    ListenableFuture apply(Object input) throws Exception;
}
