/*
 * Marks the VideoTrackSampler ready and suspends its state dispatcher, which makes the dispatcher
 * report active. It then advances the sampler's state.
 */
package unnamed;

final class ReadyRunnable implements Runnable {
    private final VideoTrackSampler owner;

    public ReadyRunnable(VideoTrackSampler owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.ready = true;
        owner.stateDispatcher.setSuspended(true);
        owner.advanceState();
    }
}
