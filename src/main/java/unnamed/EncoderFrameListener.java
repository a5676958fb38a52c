/*
 * Runnable registered on the frame source by VideoEncoderProvider. Each run advances to the next
 * frame timestamp, optionally logs it, and passes the timestamp to the EncoderControl held in the
 * encoder provider's Maybe.
 */
package unnamed;

final class EncoderFrameListener implements Runnable {
    final FrameSource source;
    final boolean logFrames;
    final Provider2 encoderProvider;
    /**
     * Volatile so a run on any executor thread sees the timestamp stored by the previous run. It
     * starts at 0.
     */
    volatile long lastTimestamp;

    public EncoderFrameListener(final FrameSource source, final boolean logFrames, final Provider2 encoderProvider) {
        this.source = source;
        this.logFrames = logFrames;
        this.encoderProvider = encoderProvider;
        this.lastTimestamp = 0L;
    }

    @Override
    public final void run() {
        // The previous timestamp is handed to nextFrame, and its result replaces the stored value
        // before the encoder sees it.
        this.lastTimestamp = this.source.nextFrame(this.lastTimestamp);
        if (this.logFrames) {
            final long lastTimestamp = this.lastTimestamp;
            new StringBuilder(54).append("Received frame in encoder module! ").append(lastTimestamp).toString();
            Logger3.verbose("MVEncModule");
        }
        ((EncoderControl)((Maybe)this.encoderProvider.get()).value()).onFrame(this.lastTimestamp);
    }
}
