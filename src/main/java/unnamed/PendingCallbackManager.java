/*
 * Holds a map of pending UnsupportedStub entries tied to the activity lifecycle. The constructor
 * builds a Throttle from jankLimit and passes it, with the resolved executor, to the
 * MetricRecorderFactory. It then registers a ManagerOwnerListener, so every activity pause calls
 * flushPending. flushPending is synchronized on this; it aborts each pending entry and then clears
 * the map. shutdown unregisters the listener before a final flush.
 */
package unnamed;

import android.app.Application;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

@Deprecated
final class PendingCallbackManager implements MemoryMetricService {
  private final Map pendingCallbacks = new HashMap<>();
  private final Throttle metricsListener;
  private final LifecycleMonitor frameMetrics;
  private final ActivityListener activityCallback;

  public PendingCallbackManager(
      MetricRecorderFactory service,
      Application application,
      Provider2 executorProvider,
      LifecycleMonitor frameMetrics,
      int jankLimit) {
    metricsListener = new Throttle(jankLimit);
    service.create((Executor) executorProvider.get(), metricsListener);
    nzd.a(frameMetrics);
    this.frameMetrics = frameMetrics;
    activityCallback = new ManagerOwnerListener(this);
    frameMetrics.addActivityListener(activityCallback);
    DisplayRates.getFrameIntervalMs(application);
  }

  @Override
  public final void prepare() {}

  public final synchronized void flushPending() {
    if (!pendingCallbacks.isEmpty()) {
      for (UnsupportedStub stub : (Collection<UnsupportedStub>)pendingCallbacks.values()) {
        stub.abort();
      }
      pendingCallbacks.clear();
    }
  }

  // from the MemoryMetricService interface
  @Override
  public final void shutdown() {
    frameMetrics.removeActivityListener(activityCallback);
    flushPending();
  }
}
