// Stand-in for the host's track of a TrackingMuxer: forwards to the delegate's track and leaves
// the muxer's set of tracks when closed.
package unnamed;

import android.media.MediaCodec;

import java.nio.ByteBuffer;

public final class TrackingMuxerTrack implements EncoderSession {

    private final TrackingMuxer muxer;
    private final EncoderSession track;

    public TrackingMuxerTrack(TrackingMuxer muxer, EncoderSession track) {
        this.muxer = muxer;
        this.track = track;
    }

    @Override
    public void writeSample(ByteBuffer buffer, MediaCodec.BufferInfo info) {
        track.writeSample(buffer, info);
    }

    @Override
    public void addFuture(ListenableFuture formatFuture) {
        track.addFuture(formatFuture);
    }

    @Override
    public void close() {
        synchronized (muxer.lock) {
            muxer.tracks.remove(this);
        }
        track.close();
    }
}
