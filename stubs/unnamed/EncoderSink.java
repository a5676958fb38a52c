// Stand-in for the host's sink of the encoder's output buffer descriptions.
package unnamed;

import android.media.MediaCodec;

public interface EncoderSink {
    void handleBufferInfo(MediaCodec.BufferInfo bufferInfo);
}
