/*
 * Binding factory that builds a new MemoryMetricServiceImpl on every get from a recorder factory,
 * the application, an executor provider and the memory config. MetricsInitializer.initialize runs
 * before the service is constructed.
 */
package unnamed;

import android.app.Application;

public final class MemoryMetricServiceProvider
        implements BindingFactory {
    private final Provider2 recorderFactoryProvider;
    private final Provider2 applicationProvider;
    private final Provider2 serviceExecutorProvider;
    private final Provider2 flagsProvider;

    public MemoryMetricServiceProvider(Provider2 paramProvider, Provider2 paramProvider2, Provider2 paramProvider3, Provider2 paramProvider4) {
        recorderFactoryProvider = paramProvider;
        applicationProvider = paramProvider2;
        serviceExecutorProvider = paramProvider3;
        flagsProvider = paramProvider4;
    }

    @Override
    public final Object get() {
        // The casts require the first provider to be a MetricRecorderFactoryProvider and the
        // second a ply, otherwise a ClassCastException is thrown.
        MetricRecorderFactory localMetricRecorderFactory = ((MetricRecorderFactoryProvider) recorderFactoryProvider).get();
        MetricsInitializer.initialize();
        // The application is read from the ply's field a.
        Application localApplication = (Application) ((ply) applicationProvider).a;
        Provider2 localExecutorProvider = serviceExecutorProvider;
        // The flags Maybe is passed without being read. The constructor calls get() on it, so
        // memory config must be present when this provider is used.
        Maybe localFlags = ((ThreadConfigProvider) flagsProvider).get();
        // Each call returns a new service, so callers that need one shared instance must keep it
        // themselves.
        return new MemoryMetricServiceImpl(localMetricRecorderFactory, localApplication, localExecutorProvider, localFlags);
    }
}
