/*
 * Holds one memory monitoring session: the trim and warning callbacks, the recorder those
 * callbacks forward events to, the MemoryTracker they are registered with, and an atomic start
 * flag. MemoryMetricServiceImpl builds a new monitor on each start and registers or unregisters
 * its two listeners with the tracker.
 */
package unnamed;

import android.app.Application;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.atomic.AtomicBoolean;

final class MemoryMetricMonitor
{
  public static final Logger LOGGER = Logger.create("com/google/android/libraries/performance/primes/metrics/memory/MemoryMetricMonitor");
  public final TrimListener trimListener;
  public final WarningListener warningListener;
  public final MemoryEventRecorder recorder;
  public final AppStateProvider appState;
  public final MemoryTracker memoryTracker;
  /**
   * Set through getAndSet in start, so a second start on the same monitor object is logged and
   * ignored.
   */
  public final AtomicBoolean started;
  public ScheduledFuture memoryFuture;
  public ScheduledFuture gcFuture;
  
  public MemoryMetricMonitor(MemoryEventRecorder paramMemoryEventRecorder, Application paramApplication, AppStateProvider paramAppStateProvider)
  {
    MemoryTracker localMemoryTracker = MemoryTracker.create(paramApplication);
    started = new AtomicBoolean(false);
    // Both callbacks get this monitor, so they reach recorder through it.
    trimListener = new MemoryTrimCallback(this);
    warningListener = new MemoryWarningCallback(this);
    recorder = paramMemoryEventRecorder;
    appState = paramAppStateProvider;
    memoryTracker = localMemoryTracker;
  }
  
  /**
   * Cancels any scheduled memory or GC job with interruption and clears its field, so a repeated
   * call finds nothing to cancel.
   */
  public final void cancelFutures()
  {
    if (memoryFuture != null)
    {
      memoryFuture.cancel(true);
      memoryFuture = null;
    }
    if (gcFuture != null)
    {
      gcFuture.cancel(true);
      gcFuture = null;
    }
  }
}
