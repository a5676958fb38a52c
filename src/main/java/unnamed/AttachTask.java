/*
 * Second stage of startup, posted by StartupTask to the main thread executor. It stores the init
 * callback on the freshly built client and then asks the client to create its host for the given
 * activity.
 */
package unnamed;

/**
 * Gives the client its callback and lets it create the host; errors go to the callback.
 */
final class AttachTask implements Runnable {
    private final DynamicLensViewClientImpl lensView;
    private final HostActivity activity;
    private final InitCallback callback;

    public AttachTask(DynamicLensViewClientImpl lensViewClient, HostActivity hostActivity, InitCallback callback) {
        this.lensView = lensViewClient;
        this.activity = hostActivity;
        this.callback = callback;
    }

    @Override
    public final void run() {
        DynamicLensViewClientImpl lensViewClient = this.lensView;
        HostActivity hostActivity = this.activity;
        InitCallback callback = this.callback;
        try {
            // The callback is stored before createHost runs, so it is already in place during host
            // creation; any Exception thrown there also goes to it.
            lensViewClient.callback = callback;
            lensViewClient.createHost(hostActivity);
        } catch (Exception e) {
            callback.onError(e);
        }
    }
}
