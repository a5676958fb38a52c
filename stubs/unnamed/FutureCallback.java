// Stand-in for the host's callback of a future's outcome.
package unnamed;

public interface FutureCallback {

    void onSuccess(Object result);

    void onFailure(Throwable throwable);
}
