// Stand-in for the host's metrics entry point the app component builds last: takes its providers; hands out nothing here.
package unnamed;

public final class AppEntryPoint implements Factory<Object> {

    public AppEntryPoint(
            Provider2 applicationProvider,
            Provider2 taskRunnerProvider,
            Provider2 schedulerProvider,
            Provider2 configSupplier,
            Provider2 prefsProvider,
            Provider2 storageProvider,
            Provider2 configurationsProvider,
            Provider2 workerProvider,
            Provider2 featureProvider) {
    }

    @Override
    public Object get() {
        return null;
    }
}
