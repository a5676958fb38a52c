/*
 * Builds and stores one client metric when run. It copies the given metric and adds process and
 * storage info from the state provider's ProcessSnapshot, plus an app-prefixed extension name. It
 * then sets the event name field chosen by the sampled flag, attaches the battery extension and
 * custom name when given, stores the result through the event store and updates the shared
 * throttle count. Before each write to a builder, the isBuilt check calls copyOnWrite and clears
 * the flag. A null metric is logged and skipped, and a disabled recorder does nothing.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

final class MetricRecordingTask
  implements Runnable
{
  private final MetricRecorder recorder;
  private final String eventName;
  /**
   * Chooses which field receives eventName: false targets eventName, true targets
   * alternateEventName.
   */
  private final boolean sampled;
  private final ClientMetric event;
  /**
   * Attached as the metric's extension only when non-null.
   */
  private final BatteryEvent extension;
  /**
   * When non-null, replaces the whole extension info, including any app-prefixed name set earlier
   * in run.
   */
  private final String customName;
  
  public MetricRecordingTask(MetricRecorder recorder, String eventName, boolean sampled, ClientMetric event, BatteryEvent extension, String customName)
  {
    this.recorder = recorder;
    this.eventName = eventName;
    this.sampled = sampled;
    this.event = event;
    this.extension = extension;
    this.customName = customName;
  }
  
  @Override
  public final void run()
  {
    MetricRecorder recorder = this.recorder;
    String eventName = this.eventName;
    boolean sampled = this.sampled;
    ClientMetric event = this.event;
    BatteryEvent extension = this.extension;
    String customName = this.customName;
    // A disabled recorder stores nothing and logs nothing, even for a task that was queued.
    if (!recorder.config.disabled) {
      if (event != null) {
        ProcessSnapshot snapshot = (ProcessSnapshot) recorder.stateProvider.get();
        // The result is used as a builder of the metric and filled from event through mergeFrom;
        // every later change goes through this builder and its copies.
        MessageBuilder metricBuilder = (MessageBuilder) event.invokeMethod(5);
        metricBuilder.mergeFrom(event);
        MessageBuilder processBuilder = ProcessInfoProto.DEFAULT_INSTANCE.newBuilder();
        int sequence = snapshot.sequence;
        // This guard repeats before every write below: if the builder is marked built, copyOnWrite
        // runs and the flag is cleared before instance is modified.
        if (processBuilder.isBuilt) {
          processBuilder.copyOnWrite();
          processBuilder.isBuilt = false;
        }
        ProcessInfoProto processInfo = (ProcessInfoProto) processBuilder.instance;
        // The stored sequence is one less than the snapshot's, so a snapshot sequence of 3 is
        // stored as 2.
        sequence--;
        processInfo.sequence = sequence;
        // Bit 4 marks the sequence as set; nameBits keeps the updated mask so that the name bit
        // can be added to it.
        int nameBits = processInfo.bitField0 |= 4;
        String name = snapshot.name;
        // A null name leaves both the field and its presence bit unset.
        if (name != null) {
          name.getClass();
          processInfo.bitField0 = nameBits | 1;
          processInfo.name = name;
        }
        long startTime = snapshot.startTime;
        if (processBuilder.isBuilt) {
          processBuilder.copyOnWrite();
          processBuilder.isBuilt = false;
        }
        ProcessInfoProto timedInfo = (ProcessInfoProto) processBuilder.instance;
        // infoBits adds bit 8 for startTime, then collects bits 2 and 0x10 so that each later
        // assignment keeps the earlier bits. With name, process name and package name all present,
        // the mask ends as 0x1F.
        int infoBits = timedInfo.bitField0 | 8;
        timedInfo.bitField0 = infoBits;
        timedInfo.startTime = startTime;
        String processName = snapshot.processName;
        if (processName != null) {
          processName.getClass();
          infoBits |= 2;
          timedInfo.bitField0 = infoBits;
          timedInfo.processName = processName;
        }
        String packageName = snapshot.packageName;
        if (packageName != null) {
          packageName.getClass();
          timedInfo.bitField0 = infoBits | 0x10;
          timedInfo.packageName = packageName;
        }
        if (metricBuilder.isBuilt) {
          metricBuilder.copyOnWrite();
          metricBuilder.isBuilt = false;
        }
        ClientMetric processTarget = (ClientMetric) metricBuilder.instance;
        // The process info is built and stored in the metric, and bit 0x10 marks it present.
        ProcessInfoProto builtProcessInfo = (ProcessInfoProto) processBuilder.build();
        builtProcessInfo.getClass();
        processTarget.processInfo = builtProcessInfo;
        processTarget.bitField0 |= 0x10;
        MessageBuilder storageBuilder = StorageInfoProto.DEFAULT_INSTANCE.newBuilder();
        // Free space is read from the data directory on every run and converted to KiB by integer
        // division, so 5,000 bytes gives 4. totalSpace is copied from the snapshot without this
        // division.
        long freeSpaceKb = snapshot.dataDir.get().getFreeSpace() / 1024L;
        if (storageBuilder.isBuilt) {
          storageBuilder.copyOnWrite();
          storageBuilder.isBuilt = false;
        }
        StorageInfoProto storageInfo = (StorageInfoProto) storageBuilder.instance;
        int storageBits = storageInfo.bitField0 |= 1;
        storageInfo.freeSpaceKb = freeSpaceKb;
        long totalSpace = snapshot.totalSpace;
        storageInfo.bitField0 = storageBits | 2;
        storageInfo.totalSpace = totalSpace;
        if (metricBuilder.isBuilt) {
          metricBuilder.copyOnWrite();
          metricBuilder.isBuilt = false;
        }
        ClientMetric storageTarget = (ClientMetric) metricBuilder.instance;
        StorageInfoProto builtStorageInfo = (StorageInfoProto) storageBuilder.build();
        builtStorageInfo.getClass();
        storageTarget.storageInfo = builtStorageInfo;
        // Bit 0x400000 marks storage info present.
        storageTarget.bitField0 |= 0x400000;
        AppStateProvider appState = snapshot.appState;
        String appName;
        // With no app state provider, appName stays null and the extension step below is skipped.
        if (appState != null) {
          appName = ((AppIdentity) appState.get()).name;
        } else {
          appName = null;
        }
        // TextUtils.isEmpty is true for both null and zero-length names, so only a non-empty app
        // name changes the extension.
        if (!TextUtils.isEmpty(appName)) {
          ProtoMessage extensionInfo = event.extensionInfo;
          // A missing extension info falls back to the default instance, so the builder always has
          // a source to merge from.
          if (extensionInfo == null) {
            extensionInfo = ExtensionProto.DEFAULT_INSTANCE;
          }
          MessageBuilder extensionBuilder = (MessageBuilder) extensionInfo.invokeMethod(5);
          extensionBuilder.mergeFrom(extensionInfo);
          // An existing name becomes appName::name, so app name app1 with name load gives
          // app1::load. A name of length zero is replaced by the app name alone.
          if (!((ExtensionProto) extensionBuilder.instance).name.isEmpty()) {
            // prefix the existing name with the app name
            String combined = new StringBuilder(appName).append("::").append(((ExtensionProto) extensionBuilder.instance).name).toString();
            if (extensionBuilder.isBuilt) {
              extensionBuilder.copyOnWrite();
              extensionBuilder.isBuilt = false;
            }
            ExtensionProto extensionTarget = (ExtensionProto) extensionBuilder.instance;
            combined.getClass();
            extensionTarget.bitField0 |= 1;
            extensionTarget.name = combined;
          } else {
            if (extensionBuilder.isBuilt) {
              extensionBuilder.copyOnWrite();
              extensionBuilder.isBuilt = false;
            }
            ExtensionProto extensionTarget = (ExtensionProto) extensionBuilder.instance;
            appName.getClass();
            extensionTarget.bitField0 |= 1;
            extensionTarget.name = appName;
          }
          if (metricBuilder.isBuilt) {
            metricBuilder.copyOnWrite();
            metricBuilder.isBuilt = false;
          }
          ClientMetric extensionOwner = (ClientMetric) metricBuilder.instance;
          ExtensionProto builtExtension = (ExtensionProto) extensionBuilder.build();
          builtExtension.getClass();
          extensionOwner.extensionInfo = builtExtension;
          // Bit 0x100000 marks extension info present; the custom-name step sets the same bit when
          // it replaces this value.
          extensionOwner.bitField0 |= 0x100000;
        }
        // The enriched metric is built and copied into finalBuilder, which then receives the event
        // name, the extension and the custom name.
        ProtoMessage builtMetric = (ClientMetric) metricBuilder.build();
        MessageBuilder finalBuilder = (MessageBuilder) builtMetric.invokeMethod(5);
        finalBuilder.mergeFrom(builtMetric);
        // Four cases. When not sampled, eventName is written or cleared under bit 4. When sampled,
        // alternateEventName is written or cleared under bit 0x10000. Clearing drops the bit and
        // restores the default instance's value, and the field not chosen keeps whatever event
        // carried.
        if (!sampled) {
          if (eventName == null) {
            if (finalBuilder.isBuilt) {
              finalBuilder.copyOnWrite();
              finalBuilder.isBuilt = false;
            }
            ClientMetric target = (ClientMetric) finalBuilder.instance;
            target.bitField0 &= ~4;
            target.eventName = ClientMetric.DEFAULT_INSTANCE.eventName;
          } else {
            if (finalBuilder.isBuilt) {
              finalBuilder.copyOnWrite();
              finalBuilder.isBuilt = false;
            }
            ClientMetric target = (ClientMetric) finalBuilder.instance;
            eventName.getClass();
            target.bitField0 |= 4;
            target.eventName = eventName;
          }
        } else if (eventName == null) {
          if (finalBuilder.isBuilt) {
            finalBuilder.copyOnWrite();
            finalBuilder.isBuilt = false;
          }
          ClientMetric target = (ClientMetric) finalBuilder.instance;
          target.bitField0 &= ~0x10000;
          target.alternateEventName = ClientMetric.DEFAULT_INSTANCE.alternateEventName;
        } else {
          if (finalBuilder.isBuilt) {
            finalBuilder.copyOnWrite();
            finalBuilder.isBuilt = false;
          }
          ClientMetric target = (ClientMetric) finalBuilder.instance;
          eventName.getClass();
          target.bitField0 |= 0x10000;
          target.alternateEventName = eventName;
        }
        // Bit 0x2000 marks the battery extension present.
        if (extension != null) {
          if (finalBuilder.isBuilt) {
            finalBuilder.copyOnWrite();
            finalBuilder.isBuilt = false;
          }
          ClientMetric target = (ClientMetric) finalBuilder.instance;
          extension.getClass();
          target.extension = extension;
          target.bitField0 |= 0x2000;
        }
        // A custom name replaces the extension info with a new one that holds only that name,
        // discarding any app-prefixed name set above.
        if (customName != null) {
          MessageBuilder customBuilder = ExtensionProto.DEFAULT_INSTANCE.newBuilder();
          if (customBuilder.isBuilt) {
            customBuilder.copyOnWrite();
            customBuilder.isBuilt = false;
          }
          ExtensionProto customInfo = (ExtensionProto) customBuilder.instance;
          customName.getClass();
          customInfo.bitField0 |= 1;
          customInfo.name = customName;
          if (finalBuilder.isBuilt) {
            finalBuilder.copyOnWrite();
            finalBuilder.isBuilt = false;
          }
          ClientMetric target = (ClientMetric) finalBuilder.instance;
          ExtensionProto builtCustom = (ExtensionProto) customBuilder.build();
          builtCustom.getClass();
          target.extensionInfo = builtCustom;
          target.bitField0 |= 0x100000;
        }
        ((EventStore) recorder.eventStoreProvider.get()).store((ClientMetric) finalBuilder.build());
        // After storing, the shared throttle counts the metric unless its limit is
        // Integer.MAX_VALUE, in which case nothing is counted.
        Throttle throttle = recorder.throttle;
        if (throttle.limit != Integer.MAX_VALUE) {
          // The lock serializes count and window updates with other users of the same throttle.
          synchronized (throttle.lock) {
            throttle.count++;
            // the count restarts once a second has passed since the window began
            long elapsedRealtime = SystemClock.elapsedRealtime();
            // The count is raised before the window check. With windowStart 0 and count 2, a store
            // at 1,500 ms raises count to 3, then resets it to 0 and windowStart to 1,500. A store
            // at 900 ms leaves count at 3.
            if (elapsedRealtime - throttle.windowStart > 1000L) {
              throttle.count = 0;
              throttle.windowStart = elapsedRealtime;
            }
            return;
          }
        }
      } else {
        // A null metric is logged with its event name, and nothing is stored or counted.
        LogApi api = (LogApi) MetricRecorder.LOGGER.atSevere();
        api.withLogSite("com/google/android/libraries/performance/primes/metrics/core/MetricRecorder", "recordInternal", 185, "MetricRecorder.java");
        api.log("metric is null, skipping recorded metric for event: %s", eventName);
      }
    }
  }
}
