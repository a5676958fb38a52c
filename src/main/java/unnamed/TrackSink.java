/*
 * Holds an encoder session as its track, along with an atomic closed flag and a settable future
 * that SampleSinkHandle completes after it closes the track.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class TrackSink implements TrackWriterFactory {
    public final EncoderSession track;
    public final AtomicBoolean closed = new AtomicBoolean();
    public final SettableFuture closeFuture = SettableFuture.create();

    public TrackSink(EncoderSession track) {
        this.track = track;
    }

    @Override
    public final TrackWriter createHandle(TrackRequest request) {
        throw null;
    }

    @Override
    public final void close() {
        throw null;
    }
}
