// Stand-in for the host's reporter of failed background futures: logs the failure.
package unnamed;

import android.util.Log;

public final class FailureReporter {

    private FailureReporter() {
    }

    public static void maybeReportExceptionOnError(ListenableFuture future) {
        FutureUtils.addCallback(future, new FutureCallback() {
            @Override
            public void onSuccess(Object result) {
            }

            @Override
            public void onFailure(Throwable throwable) {
                Log.e("FailureReporter", "background task failed", throwable);
            }
        }, DirectExecutor.INSTANCE);
    }
}
