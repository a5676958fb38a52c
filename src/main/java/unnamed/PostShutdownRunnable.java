/*
 * Posts a ShutdownRunnable to the sampler's handler, so shutdown runs on that handler's thread
 * instead of the caller's.
 */
package unnamed;

final class PostShutdownRunnable implements Runnable {
    private final VideoTrackSampler owner;

    public PostShutdownRunnable(VideoTrackSampler owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.handler.post(new ShutdownRunnable(owner));
    }
}
