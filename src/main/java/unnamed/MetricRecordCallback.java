/*
 * Future callback for metric collection. Success is ignored, and a failure is logged at severe
 * level with its cause, so errors appear only in the log.
 */
package unnamed;

final class MetricRecordCallback
  implements FutureCallback
{
  @Override
  public final void onSuccess(Object paramVoid) {}
  
  @Override
  public final void onFailure(Throwable paramThrowable)
  {
    LogApi api = (LogApi) MetricRecorder.LOGGER.atSevere();
    api.withCause(paramThrowable);
    api.withLogSite("com/google/android/libraries/performance/primes/metrics/core/MetricRecorder$1", "onFailure", 42, "MetricRecorder.java");
    api.log("Metric collection failed.");
  }
}
