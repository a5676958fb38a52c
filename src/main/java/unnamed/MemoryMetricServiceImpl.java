/*
 * Memory metric service that starts and stops a MemoryMetricMonitor and owns the pieces the
 * monitor's events use: a throttle sized from the memory config, a metric recorder sharing that
 * throttle, the application and the executor provider. Trim and warning callbacks reach
 * RecordEventCallable through MemoryEventRecorder, which checks the throttle before sampling.
 * start and stop are synchronized, and the service holds at most one monitor at a time.
 */
package unnamed;

import android.app.Application;

import java.util.concurrent.ConcurrentHashMap;

import java.util.concurrent.atomic.AtomicReference;

final class MemoryMetricServiceImpl
  extends MemoryMonitorBase
  implements MemoryMetricService
{
  public static final Logger LOGGER = Logger.create("com/google/android/libraries/performance/primes/metrics/memory/MemoryMetricServiceImpl");
  /**
   * Shared with the recorder: each stored metric is counted against it, and MemoryEventRecorder
   * skips sampling while it reports full.
   */
  public final Throttle throttle;
  public final MetricRecorder recorder;
  private MemoryMetricMonitor monitor;
  public final Application application;
  public final Provider2 executorProvider;
  public final MemoryConfig config;
  
  public MemoryMetricServiceImpl(MetricRecorderFactory paramMetricRecorderFactory, Application paramApplication, Provider2 paramProvider, Maybe paramMaybe2)
  {
    new AtomicReference<>(EmptyStateHolder.INSTANCE);
    new ConcurrentHashMap();
    // Reads the config from the Maybe, so memory config must be present when this constructor
    // runs.
    throttle = new Throttle(((MemoryConfig)paramMaybe2.get()).limit());
    // The recorder submits its tasks to DirectExecutor. The memory sampling itself runs on the
    // executor from executorProvider.
    recorder = paramMetricRecorderFactory.create(DirectExecutor.INSTANCE, throttle);
    application = paramApplication;
    executorProvider = paramProvider;
    // Read by RecordEventCallable to decide on forced GC, the extension supplier and recording
    // every process.
    config = ((MemoryConfig)paramMaybe2.get());
  }
  
  @Override
  public final void prepare() {}
  
  @Override
  public final synchronized void start()
  {
    // A start while a monitor exists does nothing; stop clears the field so the next start builds
    // a fresh monitor.
    if (monitor == null)
    {
      MemoryEventRecorder localMemoryEventRecorder = new MemoryEventRecorder(this);
      Application localApplication = application;
      AppStateProvider localAppStateProvider = new MemoryExecutorProvider(this);
      MemoryMetricMonitor localMonitor = new MemoryMetricMonitor(localMemoryEventRecorder, localApplication, localAppStateProvider);
      monitor = localMonitor;
      if (localMonitor.started.getAndSet(true))
      {
        LogApi api = (LogApi)MemoryMetricMonitor.LOGGER.atSevere();
        api.withLogSite("com/google/android/libraries/performance/primes/metrics/memory/MemoryMetricMonitor", "start", 112, "MemoryMetricMonitor.java");
        api.log("Memory Monitor has already started. This MemoryMetricMonitor.start() is ignored.");
        return;
      }
      // Registering both listeners lets memory trim and low-memory warnings reach
      // MemoryEventRecorder.
      localMonitor.memoryTracker.register(localMonitor.trimListener);
      localMonitor.memoryTracker.register(localMonitor.warningListener);
    }
  }
  
  @Override
  public final synchronized void stop()
  {
    MemoryMetricMonitor localMonitor = monitor;
    if (localMonitor != null)
    {
      // Unregisters the same listener objects that start registered on this monitor's tracker.
      localMonitor.memoryTracker.unregister(localMonitor.trimListener);
      localMonitor.memoryTracker.unregister(localMonitor.warningListener);
      // Clearing the field lets the next start create and register a new monitor.
      monitor = null;
    }
  }
}
