/*
 * First stage of startup, run on the executor passed to DynamicLensViewInitializer. It builds a
 * DynamicLensViewClientImpl from the captured context, session id, startup cache, executor and
 * logging flag. On success the remaining work moves to the main thread as an AttachTask carrying
 * the same callback and activity; if construction throws an Exception, the callback receives it
 * and no AttachTask is posted.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

/**
 * Creates a new DynamicLensViewClientImpl and then hands it to an {@link AttachTask}.
 * Creation errors are passed to the callback.
 */
final class StartupTask implements Runnable {
    private final Context context;
    private final String sessionId;
    private final StartupDataCache dataStore;
    private final Executor executor;
    private final boolean enableLogging;
    private final InitCallback callback;
    private final HostActivity activity;

    public StartupTask(Context context, String sessionId,
                       StartupDataCache dataStore, Executor executor, boolean enableLogging, InitCallback callback,
                       HostActivity activity) {
        this.context = context;
        this.sessionId = sessionId;
        this.dataStore = dataStore;
        this.executor = executor;
        this.enableLogging = enableLogging;
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public final void run() {
        Context context = this.context;
        String clientId = this.sessionId;
        StartupDataCache dataStore = this.dataStore;
        Executor executor = this.executor;
        boolean enableLogging = this.enableLogging;
        InitCallback callback = this.callback;
        HostActivity hostActivity = this.activity;
        Logger logger = DynamicLensViewClientImpl.logger;
        DynamicLensViewClientImpl lensViewClient;
        try {
            lensViewClient = new DynamicLensViewClientImpl(context, clientId, dataStore, executor, enableLogging);
        } catch (Exception e) {
            callback.onError(e);
            return;
        }

        // Host creation runs through the main thread executor, while client construction above ran
        // on this task's own thread.
        DynamicLensViewClientImpl.mainThreadExecutor.execute(new AttachTask(lensViewClient, hostActivity, callback));
    }
}
