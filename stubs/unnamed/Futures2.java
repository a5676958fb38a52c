// Stand-in for the host's future helper: catching maps a failure of the given type to a value.
package unnamed;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

/**
 * A failure caused by an exceptionType instance becomes fallback's value; others pass through.
 */
public final class Futures2 {

    private Futures2() {}

    public static ListenableFuture catching(ListenableFuture input, Class exceptionType, Function2 fallback, Executor executor) {
        SettableFuture result = SettableFuture.create();
        input.addListener(() -> {
            try {
                result.set(input.get());
            } catch (ExecutionException e) {
                if (exceptionType.isInstance(e.getCause())) {
                    result.set(fallback.apply(e.getCause()));
                } else {
                    result.setException(e.getCause());
                }
            } catch (Throwable t) {
                result.setException(t);
            }
        }, executor);
        return result;
    }
}
