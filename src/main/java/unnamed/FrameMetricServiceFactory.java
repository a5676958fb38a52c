/*
 * Builds a new FrameMetricService on each get from a fresh FrameTimer, the metric recorder
 * factory, the Application read from ply field a and the handler ConfigOption; the last provider
 * is passed through unresolved. Each provider is cast to the concrete class AppComponent supplies,
 * so any other class fails with ClassCastException.
 */
package unnamed;

import android.app.Application;

public final class FrameMetricServiceFactory implements plx {
  private final Provider2 serviceProvider;
  private final Provider2 contextProvider;
  private final Provider2 executorProvider;
  private final Provider2 extraProvider;

  public FrameMetricServiceFactory(Provider2 service, Provider2 context, Provider2 executor, Provider2 extra) {
    this.serviceProvider = service;
    this.contextProvider = context;
    this.executorProvider = executor;
    this.extraProvider = extra;
  }

  @Override
  public final Object get() {
    return new FrameMetricService(
        ((MetricRecorderFactoryProvider) serviceProvider).get(),
            (Application)(((ply)contextProvider)).a,
            new FrameTimer(),
        ((HandlerConfigProvider)executorProvider).get(),
        extraProvider);
  }
}
