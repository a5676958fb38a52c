// Stand-in for the host's future transform: the result future holds function(value).
package unnamed;

import java.util.concurrent.CompletionException;
import java.util.concurrent.Executor;

/**
 * On input's completion, runs function on executor; any failure fails the result.
 */
public final class FutureTransforms {

    private FutureTransforms() {}

    public static ListenableFuture transform(ListenableFuture input, Function2 function, Executor executor) {
        SettableFuture result = SettableFuture.create();
        input.addListener(() -> {
            try {
                result.set(function.apply(FutureUtils.getDone(input)));
            } catch (CompletionException e) {
                result.setException(e.getCause());
            } catch (Throwable t) {
                result.setException(t);
            }
        }, executor);
        return result;
    }
}
