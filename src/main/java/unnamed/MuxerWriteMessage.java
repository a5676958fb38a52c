/*
 * Log message for a muxer write whose text is built only when get is called. It holds the buffer
 * info and format until then.
 */
package unnamed;

import android.media.MediaCodec;
import android.media.MediaFormat;

final class MuxerWriteMessage implements AppStateProvider {
    private final MediaCodec.BufferInfo bufferInfo;
    private final MediaFormat format;

    public MuxerWriteMessage(MediaCodec.BufferInfo bufferInfo, MediaFormat format) {
        this.bufferInfo = bufferInfo;
        this.format = format;
    }

    @Override
    public final Object get() {
        MediaCodec.BufferInfo info = this.bufferInfo;
        MediaFormat mediaFormat = this.format;
        // For example, a presentation time of 33000 and mime "video/avc" give "muxer writing
        // <33000> video/avc". The values are read at call time, so later changes to the buffer
        // info show up.
        return String.format("muxer writing <%d> %s", new Object[]{Long.valueOf(info.presentationTimeUs), mediaFormat.getString("mime")});
    }
}
