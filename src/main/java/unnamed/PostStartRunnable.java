/*
 * Runnable that, unless the fallback encoder is stopped, posts startEncoding to the encoder's
 * handler so encoding starts on that handler's thread.
 */
package unnamed;

final class PostStartRunnable implements Runnable {
    private final FallbackEncoder encoder;

    public PostStartRunnable(final FallbackEncoder encoder) {
        this.encoder = encoder;
    }

    @Override
    public final void run() {
        final FallbackEncoder encoder = this.encoder;
        // stopped is checked when this runs, not again when the posted lambda executes.
        if (!encoder.stopped) {
            encoder.handler.post(() -> encoder.startEncoding());
        }
    }
}
