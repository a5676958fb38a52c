// Stand-in for the host's encoder session of a ThrottledFrameSource: forwards to the delegate's
// session and completes its own future when closed.
package unnamed;

import android.media.MediaCodec;

import java.nio.ByteBuffer;

public final class ThrottledSession implements EncoderSession {

    private final ThrottledFrameSource source;
    private final oxz closedFuture;
    private final EncoderSession session;

    public ThrottledSession(ThrottledFrameSource source, oxz closedFuture, EncoderSession session) {
        this.source = source;
        this.closedFuture = closedFuture;
        this.session = session;
    }

    @Override
    public void writeSample(ByteBuffer buffer, MediaCodec.BufferInfo info) {
        session.writeSample(buffer, info);
    }

    @Override
    public void addFuture(ListenableFuture formatFuture) {
        session.addFuture(formatFuture);
    }

    @Override
    public void close() {
        session.close();
        closedFuture.b(source.state);
    }
}
