// Stand-in for the host's listener of a video encoder's events.
package unnamed;

import android.media.MediaCodec;

public interface EncoderListener {
    void onEncodingDone();

    void onStatusChanged(int status);

    void onFrameEncoded(long frame);

    void onFormatChanged(MediaFormatHolder format);

    void onOutputBuffer(MediaCodec.BufferInfo info);
}
