// Stand-in for the host's listener told when a codec output buffer is ready.
package unnamed;

import android.media.MediaCodec;

public interface OutputBufferListener {
    void onOutputBufferAvailable(MediaCodec codec, int index);
}
