/*
 * Keeps frame scores in a fixed array whose slots come from a TimeIndex keyed by timestamp. The
 * public lock guards both. Outside writers such as FrameQualityScoreProcessor insert into
 * timeIndex and fill the returned slot while holding that same lock.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class FrameScoreHistory implements ImageSettings {
    public final Object lock;
    public final FrameScore[] scores;
    public final TimeIndex timeIndex;

    public FrameScoreHistory() {
        // 30000 ms converts to 30 seconds, and 30 × 30 gives capacity 900 for both the index and
        // the array.
        final int n = (int)(TimeUnit.SECONDS.convert(30000L, TimeUnit.MILLISECONDS) * 30L);
        this.lock = new Object();
        this.timeIndex = new TimeIndex(n);
        this.scores = new FrameScore[n];
    }

    @Override
    public final FrameScore getScore(final long n) {
        synchronized (this.lock) {
            final int index = this.timeIndex.indexOf(n);
            return index >= 0 ? this.scores[index] : null;
        }
    }

    @Override
    public final List getAllScores() {
        final ArrayList<FrameScore> list = new ArrayList<FrameScore>();
        synchronized (this.lock) {
            // Entries follow the TimeIndex's position order through slotAt. The list is filled
            // under the lock and returned after the lock is released.
            for (int i = 0; i < this.timeIndex.size(); ++i) {
                list.add(this.scores[this.timeIndex.slotAt(i)]);
            }
        }
        return list;
    }

    @Override
    public final FrameScore getNearestScore(final long n) {
        synchronized (this.lock) {
            if (this.timeIndex.size() > 0) {
                final int floorIndex = this.timeIndex.indexOf(this.timeIndex.floorKey(n));
                final int ceilingIndex = this.timeIndex.indexOf(this.timeIndex.ceilingKey(n));
                final FrameScore frameScore = floorIndex >= 0 ? this.scores[floorIndex] : null;
                final FrameScore frameScore2 = ceilingIndex >= 0 ? this.scores[ceilingIndex] : null;
                if (frameScore == null) {
                    return frameScore2;
                }
                if (frameScore2 != null) {
                    // Ties go to the later score: with n = 100, floor 90 and ceiling 110, 10 >= 10
                    // returns the 110 entry. An empty history returns null.
                    if (n - frameScore.timestamp >= frameScore2.timestamp - n) {
                        return frameScore2;
                    }
                }
                return frameScore;
            }
        }
        return null;
    }

    @Override
    public final boolean isAvailable() {
        // Always true, so with this history FrameScorerProvider's gate depends only on the feature
        // flag.
        return true;
    }
}
