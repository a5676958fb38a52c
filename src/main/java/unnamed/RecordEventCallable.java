/*
 * Samples memory for one event when run on the service executor. It may force garbage collection,
 * then asks the config's extension supplier for a battery extension. It builds one ClientMetric of
 * process details for this process, or one per running app process when the config asks to record
 * all, and passes each to the service's metric recorder. The returned future is already completed
 * with null, and the recorder's own tasks do the storing.
 */
package unnamed;

import android.app.ActivityManager;
import android.os.Build;

import java.util.List;

final class RecordEventCallable
  implements FutureSupplier
{
  private final MemoryMetricServiceImpl service;
  /**
   * Event kind passed through to ProcessDetailsFactory; InfoLogTask passes 5 and WarningLogTask
   * passes 6.
   */
  private final int eventType;
  /**
   * Holds the message from the callback tasks and is passed to ProcessDetailsFactory as given.
   */
  private final String processName;
  
  public RecordEventCallable(MemoryMetricServiceImpl paramMemoryMetricServiceImpl, int paramInt, String paramString)
  {
    service = paramMemoryMetricServiceImpl;
    eventType = paramInt;
    processName = paramString;
  }
  
  @Override
  public final ListenableFuture call()
  {
    MemoryMetricServiceImpl localMemoryMetricServiceImpl = service;
    int i = eventType;
    String localName = processName;
    // GC, finalization, then GC again, so objects released by finalizers can also be collected
    // before sampling.
    if (localMemoryMetricServiceImpl.config.shouldForceGc())
    {
      System.gc();
      System.runFinalization();
      System.gc();
    }
    // orNull gives null when no supplier is configured, and the metric is then recorded without an
    // extension.
    ExtensionSupplier localSupplier = (ExtensionSupplier)localMemoryMetricServiceImpl.config.extensionSupplier().orNull();
    BatteryEvent localExtension;
    if (localSupplier != null) {
      // A failing supplier is logged as a warning, and the metric is still recorded, without an
      // extension.
      try
      {
        localExtension = localSupplier.supply();
      }
      catch (RuntimeException localRuntimeException)
      {
        LogApi api = (LogApi)MemoryMetricServiceImpl.LOGGER.atWarning();
        api.withCause(localRuntimeException);
        api.withLogSite("com/google/android/libraries/performance/primes/metrics/memory/MemoryMetricServiceImpl", "lambda$recordEvent$7", 315, "MemoryMetricServiceImpl.java");
        api.log("Metric extension provider failed.");
        localExtension = null;
      }
    } else {
      localExtension = null;
    }
    // The default path records this process only; shouldRecordAll switches to every process that
    // the ActivityManager reports.
    if (!localMemoryMetricServiceImpl.config.shouldRecordAll())
    {
      MessageBuilder localBuilder = ClientMetric.DEFAULT_INSTANCE.newBuilder();
      ProcessDetailsProto localDetails = ProcessDetailsFactory.create(i, localMemoryMetricServiceImpl.application, localName, localMemoryMetricServiceImpl.config);
      if (localBuilder.isBuilt)
      {
        localBuilder.copyOnWrite();
        localBuilder.isBuilt = false;
      }
      ClientMetric localTarget = (ClientMetric)localBuilder.instance;
      localDetails.getClass();
      localTarget.processDetails = localDetails;
      // Bit 0x1 marks process details present.
      localTarget.bitField0 |= 0x1;
      ClientMetric localMetric = (ClientMetric)localBuilder.build();
      // Recorded unsampled with no event name, so MetricRecordingTask clears the eventName field.
      localMemoryMetricServiceImpl.recorder.record(null, false, localMetric, localExtension);
    }
    else
    {
      List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = ProcessStates.getActivityManager(localMemoryMetricServiceImpl.application).getRunningAppProcesses();
      // A null process list records nothing.
      if (runningAppProcesses != null)
      {
        localMemoryMetricServiceImpl.application.getPackageName();
        for (ActivityManager.RunningAppProcessInfo info : runningAppProcesses)
        {
          int sdkInt = Build.VERSION.SDK_INT;
          // A fresh builder for each process, so details from one process do not carry into the
          // next.
          MessageBuilder localBuilder = ClientMetric.DEFAULT_INSTANCE.newBuilder();
          // Each metric combines that process's pid and name with the event kind and message.
          ProcessDetailsProto localDetails = ProcessDetailsFactory.create(i, info.pid, info.processName, localMemoryMetricServiceImpl.application, localName, localMemoryMetricServiceImpl.config);
          if (localBuilder.isBuilt)
          {
            localBuilder.copyOnWrite();
            localBuilder.isBuilt = false;
          }
          ClientMetric localTarget = (ClientMetric)localBuilder.instance;
          localDetails.getClass();
          localTarget.processDetails = localDetails;
          localTarget.bitField0 |= 0x1;
          ClientMetric localMetric = (ClientMetric)localBuilder.build();
          // One record call per process, each queuing its own task on the recorder's executor.
          localMemoryMetricServiceImpl.recorder.record(null, false, localMetric, localExtension);
        }
      }
    }
    return FutureUtils.immediateFuture(null);
  }
}
