// Stand-in for the host's motion-photo video encoder used when the GL path is off: the handler its
// start request is posted to, whether it was stopped, and whether encoding started.
package unnamed;

import android.media.MediaFormat;
import android.os.Handler;

public class FallbackEncoder {
    public final Handler handler;
    public boolean stopped;
    public boolean started;

    public FallbackEncoder(Handler handler) {
        this.handler = handler;
    }

    public void startEncoding() {
        started = true;
    }

    public FallbackEncoder(MediaFormat format, CameraSource cameraSource, MotionDataSampler motionDataSampler, EncoderConfig encoderConfig, ProcessorFactory processorFactory, SessionStateDispatcher sessionStateDispatcher, Handler handler) {
        this(handler);
    }
}
