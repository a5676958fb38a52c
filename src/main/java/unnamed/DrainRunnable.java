/*
 * Runs against a VideoTrackSampler. If the sampler is ready, it flags a stop request and advances
 * the sampler's state. Otherwise it closes the sampler at once.
 */
package unnamed;

final class DrainRunnable implements Runnable {
    private final VideoTrackSampler owner;

    public DrainRunnable(VideoTrackSampler owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        VideoTrackSampler obj = this.owner;
        if (obj.ready) {
            obj.stopRequested = true;
            obj.advanceState();
            return;
        }
        obj.closeNow();
    }
}
