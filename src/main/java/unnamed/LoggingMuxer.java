/*
 * Decorates a FrameSource with a name and numbers the tracks it adds. Each new track takes the
 * next id from an atomic counter and is wrapped in a MuxerTrack that carries this muxer and that
 * id. start() logs a warning-level line and then forwards, while finish() forwards directly.
 */
package unnamed;

import android.util.Log;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

public final class LoggingMuxer implements FrameSource {
    public final String name;
    private final FrameSource delegate;
    private final AtomicInteger trackCounter = new AtomicInteger(0);

    public LoggingMuxer(String name, FrameSource delegate) {
        this.name = name;
        this.delegate = delegate;
    }

    @Override
    public final EncoderSession addTrack() {
        // getAndIncrement returns the old value, so the first track gets 0 and the second gets 1,
        // even when calls come from several threads.
        int trackId = this.trackCounter.getAndIncrement();
        String.format(Locale.US, "%s: track id %d added", new Object[] { this.name, Integer.valueOf(trackId) });
        return new MuxerTrack(this, this.delegate.addTrack(), trackId);
    }

    @Override
    public final void start() {
        Log.w("LogMuxer", String.format(Locale.US, "%s: starting.", new Object[] { this.name }));
        this.delegate.start();
    }

    @Override
    public final ListenableFuture finish() {
        ListenableFuture future = this.delegate.finish();
        String.format(Locale.US, "%s: done writing", new Object[] { this.name });
        return future;
    }
}
