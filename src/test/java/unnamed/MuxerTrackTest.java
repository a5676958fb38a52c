package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.util.Pair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/** U4: the muxer tracks receive samples, and the motion track receives the gyro packets. */
@RunWith(RobolectricTestRunner.class)
public class MuxerTrackTest {

    /** The host's file muxer: one track that records what reaches it. */
    private static final class HostMuxer implements FrameSource, EncoderSession {
        final List<ByteBuffer> samples = new ArrayList<>();
        final List<ListenableFuture> formats = new ArrayList<>();
        boolean closed;

        @Override public EncoderSession addTrack() { return this; }
        @Override public void writeSample(ByteBuffer buffer, MediaCodec.BufferInfo info) { samples.add(buffer); }
        @Override public void addFuture(ListenableFuture formatFuture) { formats.add(formatFuture); }
        @Override public void close() { closed = true; }
    }

    private static MotionTrackSampler sampler(boolean restricted) {
        Capabilities capabilities = key -> key.equals("isRestricted") ? Maybe.of(restricted) : Absent.INSTANCE;
        return (MotionTrackSampler) new MotionTrackSamplerProvider(() -> capabilities, () -> null,
                () -> FutureUtils.immediateFuture(true), () -> DirectExecutor.INSTANCE).get();
    }

    @Test
    public void gyroPacketsGoThroughTheMotionTrackUntilItCloses() throws Exception {
        HostMuxer host = new HostMuxer();
        TrackingMuxer muxer = new TrackingMuxer(new LoggingMuxer("motion", host));
        MotionTrackSampler sampler = sampler(false);
        sampler.processSession(muxer.addTrack(), null);
        assertEquals("application/microvideo-meta-stream", ((MediaFormat) host.formats.get(0).get()).getString(MediaFormat.KEY_MIME));

        ByteBuffer packet = ByteBuffer.allocate(16);
        GyroPacketListener listener = new GyroPacketListener(sampler);
        listener.onSuccess(new Pair<>(packet, new MediaCodec.BufferInfo()));
        assertEquals(1, host.samples.size());
        assertSame(packet, host.samples.get(0));

        sampler.close();
        listener.onSuccess(new Pair<>(ByteBuffer.allocate(16), new MediaCodec.BufferInfo()));
        assertEquals(1, host.samples.size());
        assertTrue(host.closed);
        assertTrue(muxer.tracks.isEmpty());
    }

    @Test
    public void restrictedCapabilitiesCloseTheMotionTrackWithACancelledFormat() {
        HostMuxer host = new HostMuxer();
        sampler(true).processSession(new LoggingMuxer("motion", host).addTrack(), null);
        assertTrue(host.formats.get(0).isCancelled());
        assertTrue(host.closed);
    }
}
