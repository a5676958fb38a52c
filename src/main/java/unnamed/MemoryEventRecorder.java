/*
 * Turns a memory event request from the callback tasks into an asynchronous sampling job for the
 * service.
 */
package unnamed;

import java.util.concurrent.Executor;

final class MemoryEventRecorder
{
  private final MemoryMetricServiceImpl service;
  
  public MemoryEventRecorder(MemoryMetricServiceImpl paramMemoryMetricServiceImpl)
  {
    service = paramMemoryMetricServiceImpl;
  }
  
  public final void requestRecording(int paramInt, String paramString)
  {
    MemoryMetricServiceImpl localMemoryMetricServiceImpl = service;
    // While the throttle reports full, the request is dropped and an already-completed null future
    // is used. Otherwise a RecordEventCallable runs on the service's executor. Either future goes
    // to FailureReporter.
    FailureReporter.maybeReportExceptionOnError(localMemoryMetricServiceImpl.throttle.isFull() ? FutureUtils.immediateFuture(null) : FutureUtils.submitAsync(new RecordEventCallable(localMemoryMetricServiceImpl, paramInt, paramString), (Executor)localMemoryMetricServiceImpl.executorProvider.get()));
  }
}
