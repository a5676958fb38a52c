/*
 * Factory that builds a new ShareReporter on every get call. It fetches its four collaborators
 * from the providers at call time: an event logger, an observable value source, a settings store
 * and a settings editor. Nothing is cached, so each call yields a separate reporter with its own
 * started flag and timings. A provider that returns another type causes a ClassCastException.
 */
package unnamed;

public final class ReporterProvider implements plx {
    private final pmr dispatcherProvider;
    private final pmr stateProvider;
    private final pmr experimentsProvider;
    private final pmr preferencesProvider;

    public ReporterProvider(pmr dispatcherProvider, pmr stateProvider, pmr experimentsProvider, pmr preferencesProvider) {
        this.dispatcherProvider = dispatcherProvider;
        this.stateProvider = stateProvider;
        this.experimentsProvider = experimentsProvider;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public final ShareReporter get() {
        pmr dispatcherProvider = this.dispatcherProvider;
        pmr captureModeProvider = this.stateProvider;
        pmr experimentsProvider = this.experimentsProvider;
        return new ShareReporter((EventLogger) dispatcherProvider.get(),
                (ObservableValueSource) captureModeProvider.get(),
                (SettingsStore) experimentsProvider.get(),
                (SettingsEditor) this.preferencesProvider.get());
    }
}
