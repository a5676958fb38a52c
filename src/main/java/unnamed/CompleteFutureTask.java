/*
 * Runnable that copies one future's outcome onto another. If the source reports it is cancelled,
 * the target gets cancel(false). Otherwise the captured MediaFormat is passed to the target's b
 * method.
 */
package unnamed;

import android.media.MediaFormat;

final class CompleteFutureTask implements Runnable {
    private final oxj future;
    private final oxz settableFuture;
    private final MediaFormat format;

    public CompleteFutureTask(oxj future, oxz settableFuture, MediaFormat format) {
        this.future = future;
        this.settableFuture = settableFuture;
        this.format = format;
    }

    @Override
    public final void run() {
        oxj source = this.future;
        oxz target = this.settableFuture;
        MediaFormat mediaFormat = this.format;
        if (source.isCancelled()) {
            target.cancel(false);
        } else {
            target.b(mediaFormat);
        }
    }
}
