/*
 * Attaches itself as a frame-metrics listener to the window of the resumed activity, but only
 * while collecting is set. Callbacks run on a lazily started HandlerThread and send each frame's
 * total duration to the FrameMetricService behind target. startCollecting and stopCollecting may
 * come from any thread; they and the resume and pause callbacks change currentActivity and
 * collecting under the instance lock, so attach and detach act on the latest activity. When
 * logEnabled is set, collection starts at construction, and each resume and pause also reports the
 * activity's name to the service.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.FrameMetrics;
import android.view.Window;

/**
 * Collects jank stats via the {@link Window#addOnFrameMetricsAvailableListener} callback.
 */
class FrameMetricsActivityTracker
    implements Window.OnFrameMetricsAvailableListener, FrameMetricsCollector, ActivityListener {

  /**
   * Every use casts this to FrameMetricsHolder, so any other FrameMetricsSink fails with
   * ClassCastException on first use.
   */
  private final FrameMetricsSink target;
  private final boolean logEnabled;
  private Handler handler; // created lazily
  /**
   * Set together with handler; shutdown quits it and clears both.
   */
  private HandlerThread handlerThread;
  private Activity currentActivity; // guarded by 'this'
  private boolean collecting; // guarded by 'this'

  public FrameMetricsActivityTracker(FrameMetricsSink target, boolean supportActivityNames) {
    this.target = target;
    this.logEnabled = supportActivityNames;
    if (logEnabled) {
      // Ensure that we gather frame metrics for entire lifetime.
      collecting = true;
    }
  }

  /**
   * A NamedActivity is described by its formatted name; any other activity by its fully qualified
   * class name.
   */
  private static String describeActivity(Activity activity) {
    if (activity instanceof NamedActivity) {
      return ActivityNames.format(((NamedActivity)activity).getName());
    } else {
      return activity.getClass().getName();
    }
  }

  /**
   * The thread starts once and its looper is reused. Every shown call arrives through
   * attachListener inside a synchronized block, so two threads cannot both start one. After
   * shutdown clears handler, the next attach starts a fresh thread.
   */
  private Handler ensureHandler() {
    if (handler == null) {
      handlerThread = new HandlerThread("Primes-Jank");
      handlerThread.start();
      handler = new Handler(handlerThread.getLooper());
    }
    return handler;
  }

  private void attachListener() {
    if (currentActivity != null) {
      currentActivity.getWindow().addOnFrameMetricsAvailableListener(this, ensureHandler());
    }
  }

  /**
   * A RuntimeException from removal is logged at warning level and not rethrown, so stopCollecting
   * and onActivityPaused still finish updating their state.
   */
  private void detachListener() {
    if (currentActivity != null) {
      try {
        currentActivity.getWindow().removeOnFrameMetricsAvailableListener(this);
      } catch (RuntimeException e) {
        LogApi logApi = (LogApi) FrameMetricService.logger.atWarning();
        logApi.withCause(e);
        logApi.withLogSite(
            "com/google/android/libraries/performance/primes/FrameMetricService$ActivityTracker",
            "detachFromCurrentActivity",
            97,
            "FrameMetricService.java");
        logApi.log("remove frame metrics listener failed");
      }
    }
  }

  // May be called from any thread.
  public void startCollecting() {
    // collecting is set even with no current activity, so the next onActivityResumed attaches the
    // listener.
    synchronized (this) {
      collecting = true;
      if (currentActivity == null) {
        LogApi logApi = (LogApi) FrameMetricService.logger.atWarning();
        logApi.withLogSite(
            "com/google/android/libraries/performance/primes/FrameMetricService$ActivityTracker",
            "startCollecting",
            141,
            "FrameMetricService.java");
        logApi.log("No activity");
      } else {
        attachListener();
      }
    }
  }

  /**
   * currentActivity is kept, so a later startCollecting reattaches to the same window.
   */
  public void stopCollecting() {
    synchronized (this) {
      collecting = false;
      detachListener();
    }
  }

  @Override
  public void onActivityResumed(Activity activity) {
    // The start of the activity is reported outside the lock, before the activity is recorded.
    if (logEnabled) {
      ((FrameMetricsHolder) this.target).service.startActivity(describeActivity(activity));
    }
    synchronized (this) {
      currentActivity = activity;
      if (collecting) {
        attachListener();
      }
    }
  }

  @Override
  public void onActivityPaused(Activity activity) {
    // Detach must come before currentActivity is cleared, because detachListener reaches the
    // window through currentActivity.
    synchronized (this) {
      if (collecting) {
        detachListener();
      }
      currentActivity = null;
    }
    if (logEnabled) {
      String activityName = describeActivity(activity);
      ((FrameMetricsHolder) target).service.endActivity(activityName, true, null);
    }
  }

  /**
   * stopCollecting takes the monitor this method already holds, which Java allows because
   * intrinsic locks are reentrant. quitSafely lets messages that are already due be delivered
   * before the looper ends.
   */
  public void shutdown() {
    synchronized (this) {
      stopCollecting();
      if (handler != null) {
        handlerThread.quitSafely();
        handler = null;
        handlerThread = null;
      }
    }
  }

  /**
   * TOTAL_DURATION is in nanoseconds, and dividing by 1E6 then casting truncates to whole
   * milliseconds. For example, 16,700,000 ns becomes 16.7 and then 16.
   */
  @Override
  public void onFrameMetricsAvailable(Window window, FrameMetrics frameMetrics, int dropsSinceLast) {
    // Runs on the "Primes-Jank" handler thread.
    ((FrameMetricsHolder) target)
        .service.recordFrameTime(
            (int) (frameMetrics.getMetric(FrameMetrics.TOTAL_DURATION) / 1E6));
  }
}
