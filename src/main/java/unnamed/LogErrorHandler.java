/*
 * Logs a failed future's throwable as an error-level stack trace under the given tag and returns
 * CameraUtils.class as the recovered value.
 */
package unnamed;

import android.util.Log;

final class LogErrorHandler implements Function2 {
    private final String tag;

    public LogErrorHandler(String logTag) {
        this.tag = logTag;
    }

    @Override
    public final Object apply(Object throwable) {
        Throwable error = (Throwable) throwable;
        String tag = this.tag;
        String stackTrace = Log.getStackTraceString(error);

        Log.e(tag, stackTrace);

        return CameraUtils.class;
    }
}
