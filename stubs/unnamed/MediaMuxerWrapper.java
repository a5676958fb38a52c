// Stand-in for the host's muxer of a recording: the platform muxer, its state (1 until it
// starts), and the audio track's state, under one lock. As the audio encoder's sink it starts,
// stops and passes samples to the muxer.
package unnamed;

import android.media.MediaCodec;
import android.media.MediaMuxer;

import java.nio.ByteBuffer;

public class MediaMuxerWrapper implements AudioEncoder {

    public final Object lock = new Object();
    public final MediaMuxer muxer;
    public final TrackState audioTrack;
    public int state = 1;
    public boolean started;
    public boolean stopped;
    public long endTimeUs;

    public MediaMuxerWrapper(MediaMuxer muxer, TrackState audioTrack) {
        this.muxer = muxer;
        this.audioTrack = audioTrack;
    }

    @Override
    public void start() {
        started = true;
    }

    @Override
    public void setEndTime(long endTimeUs) {
        this.endTimeUs = endTimeUs;
    }

    @Override
    public void stop() {
        stopped = true;
    }

    @Override
    public void writeCodecConfig(ByteBuffer buffer, MediaCodec.BufferInfo info) {
    }

    @Override
    public void writeSample(ByteBuffer buffer, MediaCodec.BufferInfo info) {
        muxer.writeSampleData(audioTrack.getIndex(), buffer, info);
    }

    @Override
    public boolean isStopped() {
        return stopped;
    }

    @Override
    public void signalTrackEnd(TrackType type) {
    }

    @Override
    public void close() {
        stop();
    }
}
