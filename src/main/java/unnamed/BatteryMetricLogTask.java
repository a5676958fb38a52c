/*
 * Reads the previous battery snapshot from shared preferences, captures a new one, stores it in
 * place of the old one, and turns the pair into a client metric for the service's listener. The
 * stored value is a Base64 string of one header byte followed by a serialized
 * BatterySnapshotProto, whose presence bits mark which optional fields were set. The read and the
 * write each hold the monitor of service.persistentStorageWrapper, and the new sample is captured
 * between those two locked sections. A metric is built only after the new snapshot is committed
 * and the two snapshots pass a clock-drift check. A failed commit calls service.resetSnapshot()
 * and throws IOException.
 */
package unnamed;

import android.os.SystemClock;
import android.os.health.HealthStats;
import android.os.health.SystemHealthManager;
import android.util.Base64;

import java.util.Objects;

import java.io.IOException;
import java.util.Collections;
import java.util.concurrent.Callable;

/**
 * Each call uses the stored snapshot as the start of an interval and leaves the new snapshot as
 * the start of the next one.
 */
final class BatteryMetricLogTask implements Callable {
    /**
     * Provides the storage wrapper that serves as the lock, the battery capture configuration, the
     * executor and the metric listener.
     */
    private final BatteryMetricService service;
    /**
     * Power state written into the new end snapshot and its stored copy.
     */
    private final PowerState powerState;

    public BatteryMetricLogTask(BatteryMetricService service, PowerState powerState) {
        this.service = service;
        this.powerState = powerState;
    }

    /**
     * Returns null whenever the commit succeeds, whether or not a metric was recorded, so the
     * result only signals completion. A failed commit ends in IOException instead.
     */
    @Override // java.util.concurrent.Callable
    public final Object call() throws IOException {
        BatteryMetricService service = this.service;
        PowerState powerState = this.powerState;
        ComponentInitializer.initialize();
        // Used as the foreground flag passed to the listener when the end snapshot has none.
        boolean defaultForeground;
        // Stays null when nothing usable is stored: no bytes, a wrong header or a parse failure.
        BatteryStatsSample startSnapshot;
        synchronized (service.persistentStorageWrapper) {
            PersistentStorage persistentStorage = service.persistentStorageWrapper.persistentStorage;
            ProtoParser parser = (ProtoParser) BatterySnapshotProto.DEFAULT_INSTANCE.invokeMethod(7);
            // A missing key yields the default string, so a first run takes the no-bytes branch
            // below.
            String string = persistentStorage.sharedPreferences.getString("primes.battery.snapshot", "");
            defaultForeground = false;
            // Flag 0 is Base64.DEFAULT, the same flag the write path uses when encoding.
            byte[] stored = Base64.decode(string, 0);
            ProtoMessage message = null;
            // No decoded bytes means nothing was stored yet. The warning is logged and message
            // stays null.
            if (stored != null && stored.length != 0) {
                // The stored value starts with a one-byte format header.
                if (stored[0] != 1) {
                    // The first byte must equal the header that the write path puts at index 0.
                    // Any other value discards the stored data.
                    LogApi logEntry =
                            (LogApi) PersistentStorage.logger.atWarning();
                    logEntry.withLogSite(
                            "com/google/android/libraries/performance/primes/persistent/PersistentStorage",
                            "readProto",
                            61,
                            "PersistentStorage.java");
                    logEntry.log("wrong header");
                } else {
                    try {
                        // Passes the array together with its length minus one, which is the number
                        // of bytes after the header.
                        message = (ProtoMessage) parser.parseFrom(stored, stored.length - 1);
                    } catch (ProtoParseException e) {
                        // A parse failure is logged and leaves message null, so this run has no
                        // start snapshot and the consistency check later rejects the interval.
                        LogApi logEntry =
                                (LogApi) PersistentStorage.logger.atWarning();
                        logEntry.withCause(e);
                        logEntry.withLogSite(
                                "com/google/android/libraries/performance/primes/persistent/PersistentStorage",
                                "readProto",
                                58,
                                "PersistentStorage.java");
                        logEntry.log("failure reading proto");
                    }
                }
            } else {
                LogApi logEntry =
                        (LogApi) PersistentStorage.logger.atWarning();
                logEntry.withLogSite(
                        "com/google/android/libraries/performance/primes/persistent/PersistentStorage",
                        "readProto",
                        51,
                        "PersistentStorage.java");
                logEntry.log("unknown key");
            }
            // Null here in each failure case above, so startSnapshot becomes null.
            BatterySnapshotProto snapshotProto = (BatterySnapshotProto) message;
            if (snapshotProto != null) {
                PowerState storedPowerState;
                // Bit 32 marks a stored power state. A number unknown to PowerState maps to
                // UNKNOWN, while a missing field gives null.
                if ((snapshotProto.bitField0 & 32) != 0) {
                    PowerState forNumber = PowerState.forNumber(snapshotProto.powerStateNumber);
                    storedPowerState = forNumber != null ? forNumber : PowerState.UNKNOWN;
                } else {
                    storedPowerState = null;
                }
                // The metric is read without checking its presence bit (1), so a missing metric
                // becomes the default instance rather than null.
                BatteryMetric batteryMetric = snapshotProto.metric;
                if (batteryMetric == null) {
                    batteryMetric = BatteryMetric.DEFAULT_INSTANCE;
                }
                // Bits 2, 4, 8 and 16 gate the four Long fields. A missing field becomes null
                // rather than 0, and the drift check below depends on that.
                Long elapsedRealtimeMs =
                        (snapshotProto.bitField0 & 2) != 0 ? Long.valueOf(snapshotProto.elapsedRealtimeMs) : null;
                Long uptimeMs =
                        (snapshotProto.bitField0 & 4) != 0 ? Long.valueOf(snapshotProto.uptimeMs) : null;
                Long cpuTimeMs =
                        (snapshotProto.bitField0 & 8) != 0 ? Long.valueOf(snapshotProto.cpuTimeMs) : null;
                Long wakelockTimeMs =
                        (snapshotProto.bitField0 & 16) != 0 ? Long.valueOf(snapshotProto.wakelockTimeMs) : null;
                // Bits 64 and 128 gate the process name and the foreground flag in the same way.
                String processName = (snapshotProto.bitField0 & 64) != 0 ? snapshotProto.processName : null;
                Boolean foreground =
                        (snapshotProto.bitField0 & 128) != 0
                                ? Boolean.valueOf(snapshotProto.foreground)
                                : null;
                BatteryEvent batteryEvent;
                // Bit 256 gates the event. An event that is marked present but is null falls back
                // to the default instance.
                if ((snapshotProto.bitField0 & 256) != 0) {
                    batteryEvent = snapshotProto.batteryEvent;
                    if (batteryEvent == null) {
                        batteryEvent = BatteryEvent.DEFAULT_INSTANCE;
                    }
                } else {
                    batteryEvent = null;
                }
                startSnapshot =
                        new BatteryStatsSample(
                                batteryMetric,
                                elapsedRealtimeMs,
                                uptimeMs,
                                cpuTimeMs,
                                wakelockTimeMs,
                                storedPowerState,
                                processName,
                                foreground,
                                batteryEvent);
            } else {
                startSnapshot = null;
            }
        }
        // The clocks and health stats are read outside the lock, so the storage monitor is not
        // held while the sample is taken.
        BatteryCapture batteryCapture = service.batteryCapture;
        Long elapsedRealtime = SystemClock.elapsedRealtime();
        Long currentTimeMillis = System.currentTimeMillis();
        // If the system health service is unavailable, null health stats are passed to the builder
        // instead of calling takeMyUidSnapshot.
        SystemHealthManager systemHealthManager =
                (SystemHealthManager)
                        batteryCapture.config.context.getSystemService(
                                "systemhealth");
        HealthStats takeMyUidSnapshot =
                systemHealthManager != null ? systemHealthManager.takeMyUidSnapshot() : null;
        // The end snapshot combines the current clock readings, this uid's health stats and the
        // power state given to this task.
        BatteryStatsSample endSnapshot =
                new BatterySampleBuilder(
                        batteryCapture,
                        elapsedRealtime,
                        currentTimeMillis,
                        takeMyUidSnapshot,
                        powerState,
                        Boolean.valueOf(true)).build();
        boolean commit;
        // Takes the same monitor as the read above, so the new value is not written while another
        // holder of that monitor reads or writes the key.
        synchronized (service.persistentStorageWrapper) {
            PersistentStorageWrapper persistentStorageWrapper =
                    service.persistentStorageWrapper;
            // Each field is set only when the end snapshot has a value, so the presence bits match
            // what the read path checks. For example, a sample with only elapsed time and power
            // state stores bitField0 = 2 | 32 = 34.
            MessageBuilder builder = BatterySnapshotProto.DEFAULT_INSTANCE.newBuilder();
            BatteryMetric metric = endSnapshot.metric;
            if (metric != null) {
                // After build() a builder has to copy its instance before changing it, so a
                // message that was already built is not altered.
                if (builder.isBuilt) {
                    builder.copyOnWrite();
                    builder.isBuilt = false;
                }
                BatterySnapshotProto proto = (BatterySnapshotProto) builder.instance;
                metric.getClass();
                proto.metric = metric;
                // Bit 1 marks the metric as present. The read path does not check this bit.
                proto.bitField0 |= 1;
            }
            Long elapsedRealtimeMs = endSnapshot.elapsedRealtimeMs;
            if (elapsedRealtimeMs != null) {
                long value = elapsedRealtimeMs;
                if (builder.isBuilt) {
                    builder.copyOnWrite();
                    builder.isBuilt = false;
                }
                BatterySnapshotProto proto = (BatterySnapshotProto) builder.instance;
                proto.bitField0 |= 2;
                proto.elapsedRealtimeMs = value;
            }
            Long uptimeMs = endSnapshot.uptimeMs;
            if (uptimeMs != null) {
                long value = uptimeMs;
                if (builder.isBuilt) {
                    builder.copyOnWrite();
                    builder.isBuilt = false;
                }
                BatterySnapshotProto proto = (BatterySnapshotProto) builder.instance;
                proto.bitField0 |= 4;
                proto.uptimeMs = value;
            }
            Long cpuTimeMs = endSnapshot.cpuTimeMs;
            if (cpuTimeMs != null) {
                long value = cpuTimeMs;
                if (builder.isBuilt) {
                    builder.copyOnWrite();
                    builder.isBuilt = false;
                }
                BatterySnapshotProto proto = (BatterySnapshotProto) builder.instance;
                proto.bitField0 |= 8;
                proto.cpuTimeMs = value;
            }
            Long wakelockTimeMs = endSnapshot.wakelockTimeMs;
            if (wakelockTimeMs != null) {
                long value = wakelockTimeMs;
                if (builder.isBuilt) {
                    builder.copyOnWrite();
                    builder.isBuilt = false;
                }
                BatterySnapshotProto proto = (BatterySnapshotProto) builder.instance;
                proto.bitField0 |= 16;
                proto.wakelockTimeMs = value;
            }
            PowerState endPowerState = endSnapshot.powerState;
            if (endPowerState != null) {
                int number = endPowerState.number;
                if (builder.isBuilt) {
                    builder.copyOnWrite();
                    builder.isBuilt = false;
                }
                BatterySnapshotProto proto = (BatterySnapshotProto) builder.instance;
                // Only the enum's number is stored, and the read path maps it back through
                // PowerState.forNumber.
                proto.bitField0 |= 32;
                proto.powerStateNumber = number;
            }
            String processName = endSnapshot.processName;
            if (processName != null) {
                if (builder.isBuilt) {
                    builder.copyOnWrite();
                    builder.isBuilt = false;
                }
                BatterySnapshotProto proto = (BatterySnapshotProto) builder.instance;
                processName.getClass();
                proto.bitField0 |= 64;
                proto.processName = processName;
            }
            Boolean foreground = endSnapshot.foreground;
            if (foreground != null) {
                boolean value = foreground;
                if (builder.isBuilt) {
                    builder.copyOnWrite();
                    builder.isBuilt = false;
                }
                BatterySnapshotProto proto = (BatterySnapshotProto) builder.instance;
                proto.bitField0 |= 128;
                proto.foreground = value;
            }
            BatteryEvent batteryEvent = endSnapshot.batteryEvent;
            if (batteryEvent != null) {
                if (builder.isBuilt) {
                    builder.copyOnWrite();
                    builder.isBuilt = false;
                }
                BatterySnapshotProto proto = (BatterySnapshotProto) builder.instance;
                batteryEvent.getClass();
                proto.batteryEvent = batteryEvent;
                proto.bitField0 |= 256;
            }
            PersistentStorage persistentStorage = persistentStorageWrapper.persistentStorage;
            ProtoMessage snapshotMessage = (BatterySnapshotProto) builder.build();
            Preconditions.checkNotNull(snapshotMessage);
            // Serialization is followed by one extra byte at the front. A 10-byte proto becomes an
            // 11-byte array with the header at index 0.
            byte[] byteArray = snapshotMessage.toByteArray();
            int length = byteArray.length;
            // Prefix the serialized proto with the one-byte format header.
            byte[] withHeader = new byte[(length + 1)];
            withHeader[0] = 1;
            System.arraycopy(byteArray, 0, withHeader, 1, length);
            // commit() writes synchronously and returns whether the write succeeded. The result
            // decides between building a metric and throwing.
            commit = persistentStorage.sharedPreferences
                            .edit()
                            .putString("primes.battery.snapshot", Base64.encodeToString(withHeader, 0))
                            .commit();
        }
        // Only a successfully stored end snapshot leads to a metric, so a snapshot that is later
        // read back always matches what was reported.
        if (commit) {
            LogApi logEntry = (LogApi) BatteryMetricService.logger.atInfo();
            logEntry.withLogSite(
                    "com/google/android/libraries/performance/primes/BatteryMetricService",
                    "log",
                    238,
                    "BatteryMetricService.java");
            logEntry.log("log start: %s\nend: %s", startSnapshot, endSnapshot);
            BatteryCapture batteryCapture2 = service.batteryCapture;
            ClientMetric clientMetric;
            // Stays false unless every check below passes. A false value logs "inconsistent stats"
            // and produces no metric.
            boolean consistent = false;
            // Requires a start snapshot, equal CPU and wakelock times (two nulls count as equal),
            // and both clock values in both snapshots.
            if (startSnapshot != null
                    && Objects.equals(startSnapshot.cpuTimeMs, endSnapshot.cpuTimeMs)
                    && Objects.equals(startSnapshot.wakelockTimeMs, endSnapshot.wakelockTimeMs)
                    && startSnapshot.elapsedRealtimeMs != null
                    && startSnapshot.uptimeMs != null) {
                Long endElapsed = endSnapshot.elapsedRealtimeMs;
                if (endElapsed != null && endSnapshot.uptimeMs != null) {
                    Preconditions.checkNotNull(endElapsed);
                    long endElapsedValue = endElapsed;
                    Long startElapsed = startSnapshot.elapsedRealtimeMs;
                    Preconditions.checkNotNull(startElapsed);
                    long elapsedDelta = endElapsedValue - startElapsed;
                    Long endUptime = endSnapshot.uptimeMs;
                    Preconditions.checkNotNull(endUptime);
                    long endUptimeValue = endUptime;
                    Long startUptime = startSnapshot.uptimeMs;
                    Preconditions.checkNotNull(startUptime);
                    long uptimeDelta = endUptimeValue - startUptime;
                    // A non-positive uptime delta fails the check, which also prevents division by
                    // zero in the ratio.
                    if (uptimeDelta > 0L) {
                        // Example: an uptime delta of 3,600,000 ms with a drift of 100 ms gives a
                        // ratio of about 2.8e-5, which passes. A drift of 200 ms gives about
                        // 5.6e-5 and fails, even though neither delta is small.
                        long drift = Math.abs(elapsedDelta - uptimeDelta);
                        // Accept a drift under 25 ms or of at most one second per eight hours.
                        consistent = drift < 25L
                                || (double) drift / (double) uptimeDelta <= 3.472222222222222e-05;
                    }
                }
            }
            if (consistent) {
                BatteryMetricConfig batteryMetricConfig = batteryCapture2.config;
                // Computes the end metric relative to the start metric. A null result is logged as
                // "null diff" below and no metric is produced.
                ProtoMessageLite diff = DynamicSampler.diff(endSnapshot.metric, startSnapshot.metric);
                BatteryMetric batteryMetric;
                if (diff != null) {
                    // A builder is created from the diff and merged with it, so the wakelock
                    // mapping below edits a copy rather than the diff itself.
                    BatteryMetricBuilder metricBuilder = (BatteryMetricBuilder) diff.invokeMethod(5);
                    metricBuilder.mergeFrom(diff);
                    WakelockMapper wakelockMapper = batteryMetricConfig.mapper;
                    Collections.unmodifiableList(((BatteryMetric) metricBuilder.instance).firstEntries);
                    // Each of the seven repeated lists is rewritten in place through the
                    // configured wakelock mapper. Positions and counts are kept, and only the
                    // entry values change.
                    for (int i = 0; i < ((BatteryMetric) metricBuilder.instance).firstEntries.size(); i++) {
                        WakelockType wakelockType = WakelockType.WAKELOCK;
                        metricBuilder.setFirstEntry(i, wakelockMapper.map(metricBuilder.getFirstEntry(i)));
                    }
                    Collections.unmodifiableList(((BatteryMetric) metricBuilder.instance).secondEntries);
                    for (int i = 0; i < ((BatteryMetric) metricBuilder.instance).secondEntries.size(); i++) {
                        WakelockType wakelockType = WakelockType.WAKELOCK;
                        metricBuilder.setSecondEntry(i, wakelockMapper.map(metricBuilder.getSecondEntry(i)));
                    }
                    Collections.unmodifiableList(((BatteryMetric) metricBuilder.instance).thirdEntries);
                    for (int i = 0; i < ((BatteryMetric) metricBuilder.instance).thirdEntries.size(); i++) {
                        WakelockType wakelockType = WakelockType.WAKELOCK;
                        metricBuilder.setThirdEntry(i, wakelockMapper.map(metricBuilder.getThirdEntry(i)));
                    }
                    Collections.unmodifiableList(((BatteryMetric) metricBuilder.instance).fourthEntries);
                    for (int i = 0; i < ((BatteryMetric) metricBuilder.instance).fourthEntries.size(); i++) {
                        WakelockType wakelockType = WakelockType.WAKELOCK;
                        metricBuilder.setFourthEntry(i, wakelockMapper.map(metricBuilder.getFourthEntry(i)));
                    }
                    Collections.unmodifiableList(((BatteryMetric) metricBuilder.instance).fifthEntries);
                    for (int i = 0; i < ((BatteryMetric) metricBuilder.instance).fifthEntries.size(); i++) {
                        WakelockType wakelockType = WakelockType.WAKELOCK;
                        metricBuilder.setFifthEntry(i, wakelockMapper.map(metricBuilder.getFifthEntry(i)));
                    }
                    Collections.unmodifiableList(((BatteryMetric) metricBuilder.instance).sixthEntries);
                    for (int i = 0; i < ((BatteryMetric) metricBuilder.instance).sixthEntries.size(); i++) {
                        WakelockType wakelockType = WakelockType.WAKELOCK;
                        metricBuilder.setSixthEntry(i, wakelockMapper.map(metricBuilder.getSixthEntry(i)));
                    }
                    Collections.unmodifiableList(((BatteryMetric) metricBuilder.instance).seventhEntries);
                    for (int i = 0; i < ((BatteryMetric) metricBuilder.instance).seventhEntries.size(); i++) {
                        WakelockType wakelockType = WakelockType.WAKELOCK;
                        metricBuilder.setSeventhEntry(i, wakelockMapper.map(metricBuilder.getSeventhEntry(i)));
                    }
                    // The mapped diff becomes the metric that the event below carries.
                    batteryMetric = (BatteryMetric) metricBuilder.build();
                } else {
                    batteryMetric = null;
                }
                if (batteryMetric == null) {
                    LogApi severeEntry =
                            (LogApi) BatteryCapture.logger.atSevere();
                    severeEntry.withLogSite(
                            "com/google/android/libraries/performance/primes/battery/BatteryCapture",
                            "createBatteryMetric",
                            129,
                            "BatteryCapture.java");
                    severeEntry.log("null diff");
                    clientMetric = null;
                } else if ((batteryMetric.bitField0 & 1) == 0 || batteryMetric.realtimeMs <= 0L) {
                    LogApi severeEntry =
                            (LogApi) BatteryCapture.logger.atSevere();
                    severeEntry.withLogSite(
                            "com/google/android/libraries/performance/primes/battery/BatteryCapture",
                            "createBatteryMetric",
                            133,
                            "BatteryCapture.java");
                    severeEntry.log("invalid realtime");
                    clientMetric = null;
                } else {
                    MessageBuilder eventBuilder = BatteryEventProto.DEFAULT_INSTANCE.newBuilder();
                    Long endElapsed = endSnapshot.elapsedRealtimeMs;
                    Preconditions.checkNotNull(endElapsed);
                    long endElapsedValue = endElapsed;
                    Long startElapsed = startSnapshot.elapsedRealtimeMs;
                    Preconditions.checkNotNull(startElapsed);
                    // Example: a start elapsed time of 1,000,000 ms and an end of 4,600,000 ms
                    // give durationMs 3,600,000.
                    long durationMs = endElapsedValue - startElapsed;
                    if (eventBuilder.isBuilt) {
                        eventBuilder.copyOnWrite();
                        eventBuilder.isBuilt = false;
                    }
                    BatteryEventProto event = (BatteryEventProto) eventBuilder.instance;
                    event.bitField0 |= 64;
                    event.durationMs = durationMs;
                    PowerState startPowerState = startSnapshot.powerState;
                    if (startPowerState != null) {
                        Preconditions.checkNotNull(startPowerState);
                        if (eventBuilder.isBuilt) {
                            eventBuilder.copyOnWrite();
                            eventBuilder.isBuilt = false;
                        }
                        BatteryEventProto updated = (BatteryEventProto) eventBuilder.instance;
                        updated.startPowerState = startPowerState.number;
                        updated.bitField0 |= 1;
                    }
                    // The start process name goes into the foreground field (bit 8) or the
                    // background field (bit 4), chosen by the start snapshot's foreground flag.
                    if (startSnapshot.processName != null) {
                        Boolean startForeground = startSnapshot.foreground;
                        Preconditions.checkNotNull(startForeground);
                        if (startForeground) {
                            String processName = startSnapshot.processName;
                            Preconditions.checkNotNull((Object) processName);
                            if (eventBuilder.isBuilt) {
                                eventBuilder.copyOnWrite();
                                eventBuilder.isBuilt = false;
                            }
                            BatteryEventProto updated = (BatteryEventProto) eventBuilder.instance;
                            processName.getClass();
                            updated.bitField0 |= 8;
                            updated.foregroundProcessName = processName;
                        } else {
                            String processName = startSnapshot.processName;
                            Preconditions.checkNotNull((Object) processName);
                            if (eventBuilder.isBuilt) {
                                eventBuilder.copyOnWrite();
                                eventBuilder.isBuilt = false;
                            }
                            BatteryEventProto updated = (BatteryEventProto) eventBuilder.instance;
                            processName.getClass();
                            updated.bitField0 |= 4;
                            updated.backgroundProcessName = processName;
                        }
                    }
                    // Copies the start snapshot's event into the new event (bit 16) when it
                    // exists.
                    BatteryEvent startBatteryEvent = startSnapshot.batteryEvent;
                    if (startBatteryEvent != null) {
                        Preconditions.checkNotNull(startBatteryEvent);
                        if (eventBuilder.isBuilt) {
                            eventBuilder.copyOnWrite();
                            eventBuilder.isBuilt = false;
                        }
                        BatteryEventProto updated = (BatteryEventProto) eventBuilder.instance;
                        startBatteryEvent.getClass();
                        updated.startBatteryEvent = startBatteryEvent;
                        updated.bitField0 |= 16;
                    }
                    // The end power state and end elapsed time go into bits 32 and 256.
                    PowerState endPowerState = endSnapshot.powerState;
                    if (endPowerState != null) {
                        Preconditions.checkNotNull(endPowerState);
                        if (eventBuilder.isBuilt) {
                            eventBuilder.copyOnWrite();
                            eventBuilder.isBuilt = false;
                        }
                        BatteryEventProto updated = (BatteryEventProto) eventBuilder.instance;
                        updated.endPowerState = endPowerState.number;
                        updated.bitField0 |= 32;
                    }
                    Long endElapsedRealtime = endSnapshot.elapsedRealtimeMs;
                    if (endElapsedRealtime != null) {
                        Preconditions.checkNotNull(endElapsedRealtime);
                        long endElapsedRealtimeValue = endElapsedRealtime;
                        if (eventBuilder.isBuilt) {
                            eventBuilder.copyOnWrite();
                            eventBuilder.isBuilt = false;
                        }
                        BatteryEventProto updated = (BatteryEventProto) eventBuilder.instance;
                        updated.bitField0 |= 256;
                        updated.endElapsedRealtimeMs = endElapsedRealtimeValue;
                    }
                    BatteryEventProto finished = (BatteryEventProto) eventBuilder.instance;
                    batteryMetric.getClass();
                    // Attaches the checked metric under bit 128 before the event is built.
                    finished.batteryMetric = batteryMetric;
                    finished.bitField0 |= 128;
                    // The built event is nested in a battery extension (bit 1), and that extension
                    // is nested in the client metric under bit 512.
                    MessageBuilder clientBuilder = ClientMetric.DEFAULT_INSTANCE.newBuilder();
                    MessageBuilder extensionBuilder = BatteryMetricExtension.DEFAULT_INSTANCE.newBuilder();
                    if (extensionBuilder.isBuilt) {
                        extensionBuilder.copyOnWrite();
                        extensionBuilder.isBuilt = false;
                    }
                    BatteryMetricExtension extension = (BatteryMetricExtension) extensionBuilder.instance;
                    BatteryEventProto eventProto = (BatteryEventProto) eventBuilder.build();
                    eventProto.getClass();
                    extension.batteryEventProto = eventProto;
                    extension.bitField0 |= 1;
                    if (clientBuilder.isBuilt) {
                        clientBuilder.copyOnWrite();
                        clientBuilder.isBuilt = false;
                    }
                    ClientMetric client = (ClientMetric) clientBuilder.instance;
                    BatteryMetricExtension builtExtension = (BatteryMetricExtension) extensionBuilder.build();
                    builtExtension.getClass();
                    client.batteryExtension = builtExtension;
                    client.bitField0 |= 512;
                    clientMetric = (ClientMetric) clientBuilder.build();
                }
            } else {
                LogApi severeEntry = (LogApi) BatteryCapture.logger.atSevere();
                severeEntry.withLogSite(
                        "com/google/android/libraries/performance/primes/battery/BatteryCapture",
                        "createBatteryMetric",
                        124,
                        "BatteryCapture.java");
                severeEntry.log("inconsistent stats");
                clientMetric = null;
            }
            // Only a metric that passed every check is sent. It goes with the end snapshot's
            // process name, its foreground flag and its event.
            if (clientMetric != null) {
                Boolean endForeground = endSnapshot.foreground;
                service.batteryMetricListener.record(
                        endSnapshot.processName,
                        endForeground != null ? endForeground.booleanValue() : defaultForeground,
                        clientMetric,
                        endSnapshot.batteryEvent);
            }
            return null;
        }
        // This point is reached only when commit() returned false.
        service.resetSnapshot();
        throw new IOException("Failure storing persistent snapshot and helper data");
    }
}
