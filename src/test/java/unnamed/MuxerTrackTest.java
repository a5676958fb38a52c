/*
 * Tests three sample paths into a muxer. A motion sampler opens a metadata track on a host muxer,
 * passes timestamps to a sink and writes the packets it returns until it is closed. Restricted
 * capabilities cancel the format and close the track at once. An encoder callback flags video
 * buffers from a queue of per-timestamp statuses and refuses a buffer that arrives out of order.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.junit.Assert.assertTrue;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.util.Pair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** U4: the muxer tracks receive samples, and the motion track receives the gyro packets. */
@RunWith(RobolectricTestRunner.class)
public class MuxerTrackTest {

    /** The host's file muxer: one track that records what reaches it. */
    private static final class HostMuxer implements FrameSource, EncoderSession {
        /**
         * The buffers written to the single track, the format futures it received, and whether it
         * was closed.
         */
        final List<ByteBuffer> samples = new ArrayList<>();
        final List<ListenableFuture> formats = new ArrayList<>();
        boolean closed;

        /**
         * Returns itself, so every track added writes into this one recorder.
         */
        @Override public EncoderSession addTrack() { return this; }
        @Override public void writeSample(ByteBuffer buffer, MediaCodec.BufferInfo info) { samples.add(buffer); }
        @Override public void addFuture(ListenableFuture formatFuture) { formats.add(formatFuture); }
        @Override public void close() { closed = true; }
    }

    private static MotionTrackSampler sampler(boolean restricted, MotionSink sink) {
        // Answers only the "isRestricted" key; every other key is absent.
        Capabilities capabilities = key -> key.equals("isRestricted") ? Maybe.of(restricted) : Absent.INSTANCE;
        return (MotionTrackSampler) new MotionTrackSamplerProvider(() -> capabilities, () -> sink,
                () -> FutureUtils.immediateFuture(true), () -> DirectExecutor.INSTANCE).get();
    }

    @Test
    public void gyroPacketsGoThroughTheMotionTrackUntilItCloses() throws Exception {
        HostMuxer host = new HostMuxer();
        // A tracking layer over a logging layer over the host, so the test sees both the host's
        // records and the tracks the outer muxer keeps open.
        TrackingMuxer muxer = new TrackingMuxer(new LoggingMuxer("motion", host));
        List<Long> sampledMicros = new ArrayList<>();
        MotionTrackSampler sampler = sampler(false, (nanos, micros) -> {
            sampledMicros.add(micros);
            return FutureUtils.immediateFuture(new Pair<>(ByteBuffer.allocate(16), new MediaCodec.BufferInfo()));
        });
        MotionDataSampler motion = new MotionDataSampler(null, sampler);
        // No track is open yet, so this sample writes nothing and the sink is not called.
        motion.sampleMotion(1500999L);
        assertTrue(host.samples.isEmpty());
        sampler.processSession(muxer.addTrack(), null);
        assertEquals("application/microvideo-meta-stream", ((MediaFormat) host.formats.get(0).get()).getString(MediaFormat.KEY_MIME));

        motion.sampleMotion(1500999L);
        assertEquals(1, host.samples.size());
        // 1500999 ns reaches the sink as 1500 µs, because whole division by 1000 drops the
        // remainder; the list has one entry because the earlier call never reached the sink.
        assertEquals(Arrays.asList(1500L), sampledMicros);

        sampler.close();
        // After close, samples are dropped, the host is closed and the tracking muxer forgets the
        // track.
        motion.sampleMotion(1600000L);
        assertEquals(1, host.samples.size());
        assertTrue(host.closed);
        assertTrue(muxer.tracks.isEmpty());
    }

    @Test
    public void restrictedCapabilitiesCloseTheMotionTrackWithACancelledFormat() {
        HostMuxer host = new HostMuxer();
        sampler(true, null).processSession(new LoggingMuxer("motion", host).addTrack(), null);
        // Restricted capabilities cancel the format future and close the track without sampling.
        assertTrue(host.formats.get(0).isCancelled());
        assertTrue(host.closed);
    }

    @Test
    public void encodedVideoBuffersReachTheMuxerFlaggedByTheirQueuedStatusInOrder() {
        List<MediaCodec.BufferInfo> written = new ArrayList<>();
        VideoTrackSampler video = new VideoTrackSampler(false, written::add);
        // Each queued status pairs a presentation time with a flag, and buffers must arrive in
        // that same order.
        video.framePrestabStatusQueue.add(new Pair<>(33L, true));
        video.framePrestabStatusQueue.add(new Pair<>(66L, false));
        EncoderCallback callback = new EncoderCallback(video);
        MediaCodec.BufferInfo first = new MediaCodec.BufferInfo();
        first.set(0, 8, 33L, 0);
        callback.onOutputBuffer(first);
        // The status queued for time 33 was true, so the callback set the high bit of the flags.
        assertEquals(0x80000000, first.flags);
        MediaCodec.BufferInfo outOfOrder = new MediaCodec.BufferInfo();
        outOfOrder.set(0, 8, 99L, 0);
        try {
            // Time 99 does not match the next queued entry, 66, so the callback throws and only
            // the first buffer was written.
            callback.onOutputBuffer(outOfOrder);
            fail();
        } catch (IllegalArgumentException expected) {
            assertEquals(Arrays.asList(first), written);
        }
    }
}
