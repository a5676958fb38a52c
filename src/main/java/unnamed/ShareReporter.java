/*
 * Gathers one share session into a ShareSessionLog builder and sends it to the EventLogger when
 * the session ends. begin must run first: it sets started and clears the timing stamps.
 * recordLaunchMethod, recordFailReason and recordTiming each check started and write fields
 * together with matching presence bits. endSession adds the hint and third-party flags and picks
 * the success or failure summary. It then sends the log tagged with the current capture mode and
 * clears started, so the next session can begin.
 */
package unnamed;

import android.os.SystemClock;

import java.util.EnumMap;
import java.util.Map;

public final class ShareReporter {
    public final pcl logBuilder = ShareSessionLog.DEFAULT_INSTANCE.f();
    /**
     * Elapsed-realtime stamps per ShareTiming, cleared by begin. recordTiming checks that the
     * timing is not already present before stamping it.
     */
    private final Map timings = new EnumMap(ShareTiming.class);
    private final EventLogger dispatcher;
    /**
     * True between begin and endSession. Every record method and endSession check it, and begin
     * checks that it is false.
     */
    public boolean started;
    /**
     * Supplies the capture mode that endSession converts with CaptureModes.toLogValue.
     */
    private final ValueSource stateSupplier;
    /**
     * Read for HANDLE_HINT_SHOWN and THIRD_PARTY_TARGET_SEEN at session end, and by OpeningState
     * for the third-party check.
     */
    public final SettingsStore experiments;
    /**
     * OpeningState writes THIRD_PARTY_TARGET_SEEN through this editor.
     */
    public final SettingsEditor preferences;

    public ShareReporter(EventLogger dispatcher, ObservableValueSource captureModeProvider, SettingsStore experiments, SettingsEditor preferences) {
        this.dispatcher = dispatcher;
        this.stateSupplier = captureModeProvider;
        this.experiments = experiments;
        this.preferences = preferences;
    }

    final void begin() {
        nzd.b(!this.started);
        Logger3.debug(UiStatechart.TAG);
        this.started = true;
        this.timings.clear();
        this.logBuilder.b = ((ShareSessionLog) this.logBuilder.b).b(4);
    }

    final void recordLaunchMethod(int launchMethod) {
        nzd.b(this.started);
        String launchMethodStr = OutputCodes.describe(launchMethod);
        String tag = UiStatechart.TAG;
        String prefix = "Reporter.recordLaunchMethod: ";
        String message = launchMethodStr.length() != 0 ? prefix.concat(launchMethodStr) : new String(prefix);
        Logger3.debug(tag);
        pcl builder = this.logBuilder;
        if (builder.c) {
            builder.b();
            builder.c = false;
        }
        ShareSessionLog log = (ShareSessionLog) builder.b;
        // Codes are stored minus one, so launch method 4 is stored as 3, and presence bit 2 marks
        // the field as set. endSession maps the stored number back through OutputCodes.fromNumber.
        log.launchMethod = launchMethod - 1;
        log.presenceBits |= 2;
    }

    final void recordTiming(ShareTiming operation) {
        nzd.b(this.started);
        nzd.b(!this.timings.containsKey(operation));
        long now = SystemClock.elapsedRealtime();
        this.timings.put(operation, Long.valueOf(now));
        ShareTiming handleTiming = ShareTiming.POPUP_SHARE_HANDLE;
        // Branches on the ordinal. Ordinal 1 records the time since POPUP_SHARE_HANDLE, only if
        // that was stamped. Ordinal 2 records the time since LAUNCH_SHARE_PANEL. Any other ordinal
        // is only stamped.
        int ordinal = operation.ordinal();
        if (ordinal == 1) {
            Long start = (Long) this.timings.get(ShareTiming.POPUP_SHARE_HANDLE);
            if (start != null) {
                // Example: a handle stamp at 10000 ms and this call at 10350 ms give 350, stored
                // with presence bit 8. The long difference is cast to int.
                int elapsed = (int) (now - start.longValue());
                pcl builder = this.logBuilder;
                if (builder.c) {
                    builder.b();
                    builder.c = false;
                }
                ShareSessionLog log = (ShareSessionLog) builder.b;
                log.presenceBits |= 8;
                log.sinceHandleMs = elapsed;
                Logger3.debug(UiStatechart.TAG);
            }
        } else if (ordinal != 2) {
            String tag = UiStatechart.TAG;
            String prefix = "Reporter.recordTiming: ";
            String name = String.valueOf(operation.name());
            String message = name.length() != 0 ? prefix.concat(name) : new String(prefix);
            Logger3.debug(tag);
        } else {
            Long l = (Long) this.timings.get(ShareTiming.LAUNCH_SHARE_PANEL);
            // Ordinal 2 expects LAUNCH_SHARE_PANEL to be stamped earlier in the session, as both
            // HiddenState.onOpen and RevealedState.onOpen do.
            nzd.a(l);
            long start2 = l.longValue();
            int elapsed = (int) (now - start2);
            pcl builder = this.logBuilder;
            if (builder.c) {
                builder.b();
                builder.c = false;
            }
            ShareSessionLog log = (ShareSessionLog) builder.b;
            // Presence bit 0x10 goes with sinceLaunchMs.
            log.presenceBits |= 0x10;
            log.sinceLaunchMs = elapsed;
            Logger3.debug(UiStatechart.TAG);
        }
    }

    final void endSession() {
        nzd.b(this.started);
        pcl messageBuilder = this.logBuilder;
        boolean booleanValue = ((Boolean) this.experiments.get(SettingKeys.HANDLE_HINT_SHOWN)).booleanValue();
        if (messageBuilder.c) {
            messageBuilder.b();
            messageBuilder.c = false;
        }
        ShareSessionLog log = (ShareSessionLog) messageBuilder.b;
        ShareSessionLog defaultLog = ShareSessionLog.DEFAULT_INSTANCE;
        // Bit 64 marks hintShown and bit 128 marks thirdPartyTargetSeen. Both values are read from
        // the experiments store at the moment the session ends.
        int bits = log.presenceBits | 64;
        log.presenceBits = bits;
        log.hintShown = booleanValue;
        pcl secondBuilder = this.logBuilder;
        boolean thirdPartySeen = ((Boolean) this.experiments.get(SettingKeys.THIRD_PARTY_TARGET_SEEN)).booleanValue();
        if (secondBuilder.c) {
            secondBuilder.b();
            secondBuilder.c = false;
        }
        ShareSessionLog secondLog = (ShareSessionLog) secondBuilder.b;
        int secondBits = secondLog.presenceBits | 128;
        secondLog.presenceBits = secondBits;
        secondLog.thirdPartyTargetSeen = thirdPartySeen;
        // An empty target always takes the failure summary. A non-empty target succeeds only when
        // the stored fail reason maps to 0 or 1, and 0 is treated as 1.
        boolean isEmpty = ((ShareSessionLog) this.logBuilder.b).target.isEmpty();
        int fallback = 1;
        if (!isEmpty) {
            int failReason = FailReasonCodes.fromNumber(((ShareSessionLog) this.logBuilder.b).failReason);
            if (failReason == 0) {
                failReason = 1;
            }
            if (failReason == 1) {
                int launchMethod = OutputCodes.fromNumber(((ShareSessionLog) this.logBuilder.b).launchMethod);
                // noLaunchMethod is true when the stored method maps to 0 or 1.
                if (launchMethod == 0) {
                    launchMethod = 1;
                }
                boolean noLaunchMethod;
                if (launchMethod == 1) {
                    noLaunchMethod = true;
                } else {
                    noLaunchMethod = false;
                }
                nzd.b(!noLaunchMethod);
                pcl successBuilder = this.logBuilder;
                if (successBuilder.c) {
                    successBuilder.b();
                    successBuilder.c = false;
                }
                ShareSessionLog successLog = (ShareSessionLog) successBuilder.b;
                // Only the success path sets shared, with presence bit 1.
                successLog.presenceBits |= 1;
                successLog.shared = true;
                String tag = UiStatechart.TAG;
                ShareSessionLog currentLog = (ShareSessionLog) this.logBuilder.b;
                String target = currentLog.target;
                // The text falls back to launch code 1 when the stored method maps to 0.
                int loggedMethod = OutputCodes.fromNumber(currentLog.launchMethod);
                if (loggedMethod != 0) {
                    fallback = loggedMethod;
                }
                String launchText = OutputCodes.describe(fallback);
                StringBuilder stringBuilder = new StringBuilder(String.valueOf(target).length() + 40 + launchText.length());
                stringBuilder.append("Reporter.endSession: sharing to ");
                stringBuilder.append(target);
                stringBuilder.append(" launch=");
                stringBuilder.append(launchText);
                stringBuilder.toString();
                Logger3.debug(tag);
                // The finished log goes out with the capture mode supplied at this moment.
                // Clearing started lets the next begin run.
                this.dispatcher.log(CaptureModes.toLogValue((CaptureMode2) this.stateSupplier.get()), null, null, (ShareSessionLog) this.logBuilder.h(), null);
                this.started = false;
                return;
            }
        }
        String tag = UiStatechart.TAG;
        // Failure path: the stored launch method and fail reason are mapped back with fromNumber,
        // and 0 falls back to 1 for the text of each.
        int storedMethod = OutputCodes.fromNumber(((ShareSessionLog) this.logBuilder.b).launchMethod);
        String launchText = OutputCodes.describe(storedMethod == 0 ? 1 : storedMethod);
        int storedReason = FailReasonCodes.fromNumber(((ShareSessionLog) this.logBuilder.b).failReason);
        if (storedReason != 0) {
            fallback = storedReason;
        }
        String reasonText = FailReasonCodes.describe(fallback);
        StringBuilder failureBuilder = new StringBuilder(launchText.length() + 36 + reasonText.length());
        failureBuilder.append("Reporter.endSession: launch=");
        failureBuilder.append(launchText);
        failureBuilder.append(" reason=");
        failureBuilder.append(reasonText);
        failureBuilder.toString();
        Logger3.debug(tag);
        // Both paths send the log the same way and end with started false.
        this.dispatcher.log(CaptureModes.toLogValue((CaptureMode2) this.stateSupplier.get()), null, null, (ShareSessionLog) this.logBuilder.h(), null);
        this.started = false;
    }

    final void recordFailReason(int failReason) {
        nzd.b(this.started);
        String failReasonStr = FailReasonCodes.describe(failReason);
        String tag = UiStatechart.TAG;
        String prefix = "Reporter.recordFailReason: ";
        String message = failReasonStr.length() != 0 ? prefix.concat(failReasonStr) : new String(prefix);
        Logger3.debug(tag);
        pcl builder = this.logBuilder;
        if (builder.c) {
            builder.b();
            builder.c = false;
        }
        ShareSessionLog log = (ShareSessionLog) builder.b;
        // Stored minus one like the launch method, so OpeningState's code 3 becomes 2, with
        // presence bit 4.
        log.failReason = failReason - 1;
        log.presenceBits |= 4;
    }
}
