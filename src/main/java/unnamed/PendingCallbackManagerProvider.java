/*
 * Builds a PendingCallbackManager by casting each provider to the class AppComponent passes: the
 * service to MetricRecorderFactoryProvider, the context to ply with field a read as the
 * Application, and the config to HandlerConfigProvider. The handler ConfigOption's ConfigValues
 * give the buffer size that becomes the manager's jankLimit. A LifecycleMonitor is obtained for
 * the application. The executor provider is passed on unresolved.
 */
package unnamed;

import android.app.Application;

public final class PendingCallbackManagerProvider implements plx {
  private final Provider2 serviceProvider;
  private final Provider2 contextProvider;
  private final Provider2 executorProvider;
  private final Provider2 configProvider;

  public PendingCallbackManagerProvider(
      Provider2 service,
      Provider2 context,
      Provider2 executor,
      Provider2 config) {
    this.serviceProvider = service;
    this.contextProvider = context;
    this.executorProvider = executor;
    this.configProvider = config;
  }

  @Override
  public final Object get() {
    MetricRecorderFactory service = ((MetricRecorderFactoryProvider) serviceProvider).get();
    Application application = (Application) ((ply) contextProvider).a;
    Provider2 executor = executorProvider;
    ConfigOption config = ((HandlerConfigProvider) configProvider).get();
    LifecycleMonitor lifecycleMonitor = LifecycleMonitor.of(application);
    Provider2 configuredProvider =
        (Provider2) ((ConfigValues) config.getValue()).getProvider().get();
    int bufferSize = ((ConfigValues) config.getValue()).getBufferSize();
    return new PendingCallbackManager(
        service,
        application,
        executor,
        lifecycleMonitor,
        bufferSize);
  }
}
