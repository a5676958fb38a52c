/*
 * Starts LensView startup asynchronously: initialize builds a StartupDataCache backed by a file in
 * the app cache directory, submits a StartupTask carrying the captured settings to the given
 * executor, and returns at once. The task builds the client and then posts an AttachTask to the
 * main thread, and errors from either stage reach the callback.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.util.concurrent.Executor;

/**
 * Starts DynamicLensView initialization: creates the client on the given executor and then
 * lets it create its host for the given activity, reporting to the InitCallback.
 */
public final class DynamicLensViewInitializer implements Initializer {
    private final Context context;
    private final boolean enableLogging;
    private final Executor executor;
    private final String sessionId;
    private final HostActivity activity;

    public DynamicLensViewInitializer(Context context, Executor executor,
                                      String sessionId, boolean enableLogging, HostActivity activity) {
        this.context = context;
        this.executor = executor;
        this.sessionId = sessionId;
        this.enableLogging = enableLogging;
        this.activity = activity;
    }

    @Override
    public final Object initialize(InitCallback callback) {
        Context applicationContext = this.context;
        Executor execute = this.executor;
        String sessionId = this.sessionId;
        boolean enableLogging = this.enableLogging;
        HostActivity activity = this.activity;
        Logger logger = DynamicLensViewClientImpl.logger;
        // The cache file sits in the app's cache directory; the same executor is handed to both
        // the cache and the startup task.
        File startupDataLocation = new File(
        applicationContext.getCacheDir(), "lensview_startup_data.pb");
        StartupDataCache startupData = new StartupDataCache(startupDataLocation, execute);
        execute.execute(new StartupTask(applicationContext, sessionId, startupData, execute, enableLogging,
                callback, activity));

        // The returned label only names the work; outcomes arrive through the callback.
        return "DynamicLensView initialization";
    }
}
