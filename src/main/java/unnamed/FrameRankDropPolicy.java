/*
 * Gives every queued frame a numeric rank and drops the lowest one. Runs of unclaimed frames are
 * tracked as bursts, which persist between calls until one of their frames is dropped. Both public
 * methods lock the instance because they share the bursts list: selectDropIndex grows, scores and
 * prunes it, and getBurstTimestamps reads it. The burst size, the recent-frame count and the mode
 * are read from the injected sources on every call. When the mode is 1, the bursts are cleared and
 * index 0 is returned.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * Picks the queued frame to drop, keeping whole bursts and the most recent frames.
 */
public final class FrameRankDropPolicy implements FrameDropPolicy {
    private static final String logTag =
            unnamed.Logger3.createTag("KeepEntireBurstsFlushPolicy");
    private final unnamed.RankConfigSource config;
    private final unnamed.ModeSource modeProvider;
    private final unnamed.LazyProvider rangeCheckerProvider;
    private final List bursts = new ArrayList();

    public FrameRankDropPolicy(final unnamed.RankConfigSource config,
            final unnamed.ModeSource modeProvider,
            final unnamed.LazyProvider rangeCheckerProvider) {
        this.config = config;
        this.modeProvider = modeProvider;
        this.rangeCheckerProvider = rangeCheckerProvider;
    }

    @Override
    public final synchronized int selectDropIndex(final List list) {

        int winner;
        if (modeProvider.getMode() == 1) {
            // Bursts are not tracked in this mode.
            bursts.clear();
            winner = 0;
        } else {

            // Figure out which frames are not yet part of a burst
            List remainder = new ArrayList(list);
            Iterator burstIterator = bursts.iterator();
            while (burstIterator.hasNext()) {
                remainder.removeAll(((FrameGroup) burstIterator.next()).frames);
            }
            // Start a new burst from the remaining frames when there are enough of them and the
            // last burst began more than one second before the oldest remaining frame.

            final long oldestFrameTime = ((Frame) remainder.get(0)).getTimestamp();
            // This placeholder is never compared, because the test below runs only inside the size
            // check, which overwrites it.
            long newBurstFrameTime = Long.MAX_VALUE;

            if (remainder.size() >= ((RankConfig) this.config).burstSize) {
                if (!bursts.isEmpty()) {
                    newBurstFrameTime = ((Frame) ((FrameGroup) bursts.get(bursts.size() - 1))
                            .frames
                            .get(0)).getTimestamp();
                } else {
                    // With no earlier burst, Long.MIN_VALUE passes the one-second test, so the
                    // first burst forms as soon as burstSize unclaimed frames exist.
                    newBurstFrameTime = Long.MIN_VALUE;
                }

                // Timestamps are in nanoseconds, so the constant is one second: a last burst
                // starting at 2000000000 with the oldest unclaimed frame at 3500000000 gives
                // 2000000000 < 2500000000 and a new burst, while an oldest frame at 2800000000
                // gives a limit of 1800000000 and no burst.
                if (newBurstFrameTime < oldestFrameTime + -1000000000L) {
                    final FrameGroup group = new FrameGroup();
                    // This branch guarantees at least burstSize unclaimed frames, so the burst
                    // takes exactly the first burstSize of them in list order.
                    for (int i = 0; i < Math.min(remainder.size(), ((RankConfig) this.config).burstSize); i += 1) {
                        group.frames.add((Frame) remainder.get(i));
                    }
                    bursts.add(group);
                }
            }

            // Generate rankings.
            final Map costs = new HashMap();
            // The baseline rank is the list index, so unclaimed, non-recent frames at the front
            // are dropped first; the later loops overwrite these entries.
            for (int rank = 0; rank < list.size(); rank += 1) {
                costs.put(list.get(rank), Long.valueOf(rank));
            }

            // Score burst-assigned frames.
            for (int i = 0; i < bursts.size(); i += 1) {
                final FrameGroup burst = (FrameGroup) bursts.get(i);
                final TimestampRange lowerLevel = TimestampRange.of(
                        Long.valueOf(((Frame) burst.frames.get(0)).getTimestamp()),
                        Long.valueOf(((Frame) burst.frames.get(burst.frames.size() -
                                1)).getTimestamp()));
                long burstRank = 100 + (long) i;

                if (((RangeChecker) this.rangeCheckerProvider.get()).isSlow(lowerLevel)) {
                    // -7 sits below every baseline index, so frames of a slow burst are dropped
                    // before unclaimed ones unless they are also recent.
                    burstRank = -7L;
                }
                if (((RangeChecker) this.rangeCheckerProvider.get()).isFast(lowerLevel)) {
                    // The bonus stacks on the current rank: burst 2 scores 210 when it is only
                    // fast and 101 when it is both slow and fast.
                    burstRank += 108L;
                }

                for (int j = 0; j < burst.frames.size(); j += 1) {
                    costs.put(burst.frames.get(j), burstRank);
                }
            }

            // The most recent frames rank highest.
            for (int rank = Math.max(list.size() - ((RankConfig) this.config).recentFrameCount, 0); rank <
                    list.size(); rank += 1) {
                // Recency overrides burst rank: with 10 frames and recentFrameCount 3, indexes 7
                // to 9 get 507 to 509 even if they belong to a burst.
                final long cost = 500 + (long) rank;
                costs.put(list.get(rank), cost);
            }

            // Log rankings.
            if (CameraUtils.enabled) {
                final Set entrySet = costs.entrySet();
                final Iterator entries = entrySet.iterator();
                while (entries.hasNext()) {
                    final Map.Entry entry = (Map.Entry) entries.next();
                    // costs can also hold burst frames that are missing from list, so the log may
                    // show more frames than the queue holds; timestamps are logged in
                    // microseconds.
                    final long useTimestamp = ((Frame) entry.getKey()).getTimestamp();
                    final String value = String.valueOf(entry.getValue());
                    Logger3.log(logTag, new StringBuilder(41 + value.length())
                            .append("frame rank <")
                            .append(useTimestamp / 1000L)
                            .append("> value: ")
                            .append(value)
                            .toString());
                }
            }

            // Drop lowest rankings.
            long minCost = Long.MAX_VALUE;
            int dropIndex = 0;

            for (int index = 0; index < list.size(); index += 1) {
                final Long cost =
                        ((Long) costs.get(list.get(index)));
                final String objectString = String.valueOf(list.get(index));
                Preconditions.checkNotNull(cost,
                        new StringBuilder(objectString.length() + 24)
                                .append("No frame rank for index ")
                                .append(objectString)
                                .toString());
                // Using >= sends ties to the later index: two frames of one burst ranked 100 at
                // indexes 4 and 5 give dropIndex 5.
                if (minCost >= cost) {
                    minCost = cost;
                    dropIndex = index;
                }
            }

            final Frame frame = (Frame) list.get(dropIndex);
            final long microseconds = TimeUnit.MICROSECONDS.convert(frame.getTimestamp(),
                    TimeUnit.NANOSECONDS);
            // The message is built, but only the tag is handed to the logger.
            new StringBuilder(31).append("DROPPING <").append(microseconds).append(">").toString();
            Logger3.log(logTag);

            // Forget the bursts that the dropped frame belongs to
            final List burstsToRemove = new ArrayList();
            for (int i = 0; i < bursts.size(); i += 1) {
                final FrameGroup group = (FrameGroup) bursts.get(i);
                if (group.frames.contains(frame)) {
                    burstsToRemove.add(group);
                }
            }
            // A burst that loses a frame is disbanded and its other frames return to the unclaimed
            // pool for a later burst; removal waits until the index loop has finished.
            bursts.removeAll(burstsToRemove);
            winner = dropIndex;
        }
        return winner;
    }

    @Override
    public final TimestampSource wrapTimestamp(final long timestamp) {
        return new SingleTimestamp(timestamp);
    }

    @Override
    public final synchronized List getBurstTimestamps() {
        final List frameTimestampList = new ArrayList();
        // Each call returns a fresh snapshot taken under the lock, with one FrameTimestampList per
        // burst in burst order.
        for (final Object burst : this.bursts) {
            final List timestamps = new ArrayList();
            final Iterator it = ((FrameGroup) burst).frames.iterator();
            while (it.hasNext()) {
                timestamps.add(Long.valueOf(((Frame) it.next()).getTimestamp()));
            }

            frameTimestampList.add(new FrameTimestampList(timestamps));
        }
        return frameTimestampList;
    }
}
