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
        this.handler = handler;
        this.stateDispatcher = sessionStateDispatcher;
    }

    /** A frame is ready for the encoder (the encoding is the device's). */
    public void sample() {
    }

    /**
     * The handler its steps run on, the dispatcher of its active state (both the constructor's),
     * the encoder and its input surface, the listener told when it closed, the video input, the
     * frame renderer and the executor of its frame work.
     */
    public Handler handler;
    public SessionStateDispatcher stateDispatcher;
    public android.media.MediaCodec encoder;
    public EncoderSurface encoderSurface;
    public Maybe samplerListener = Absent.INSTANCE;
    public Component videoInput;
    public FrameRenderer frameRenderer;
    public java.util.concurrent.ExecutorService executor;
}
