// Stand-in for the host's motion-photo video encoder track: whether it logs, the queue of
// (timestamp, pre-stabilisation status) pairs of the frames sent to the encoder, in order, and
// the writer of its encoded samples, its EGL context, whether it is ready, asked to stop or
// closed. The encoding itself is the device's.
package unnamed;

import android.media.MediaFormat;
import android.os.Handler;

import java.util.ArrayDeque;
import java.util.Queue;

public class VideoTrackSampler {
    public final boolean loggingEnabled;
    public final Queue framePrestabStatusQueue = new ArrayDeque();
    public final VideoSampleWriter muxer;

    public VideoTrackSampler(boolean loggingEnabled, VideoSampleWriter muxer) {
        this.loggingEnabled = loggingEnabled;
        this.muxer = muxer;
    }

    public EglContext eglContext;
    public boolean ready;
    public boolean stopRequested;
    public boolean closed;

    /** Moves the encoder's state machine on (the encoding is the device's). */
    public void advanceState() {
    }

    public void closeNow() {
        closed = true;
    }

    /**
     * The host's constructor: the format, frame source, motion data sampler, processor factory,
     * session state, encoder module, handler, frame analyzer and the HDR, logging and sampler
     * flags. Its encoded sample descriptions go to the motion data sampler.
     */
    public VideoTrackSampler(MediaFormat format, FrameSource frameSource, MotionDataSampler motionDataSampler, ProcessorFactory processorFactory, SessionStateDispatcher sessionStateDispatcher, Maybe encoderControl, Handler handler, FrameAnalyzer frameAnalyzer, boolean hdr, boolean loggingEnabled, boolean samplerEnabled) {
        this(loggingEnabled, motionDataSampler::handleBufferInfo);
    }

    /** A frame is ready for the encoder (the encoding is the device's). */
    public void sample() {
    }
}
