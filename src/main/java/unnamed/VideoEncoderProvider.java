/*
 * Builds the video encoding component. It first resolves the format, motion sampler, frame source,
 * camera source, encoder sink, processor factory, session dispatcher, capabilities, time source
 * and frame analyzer, and wraps the sink and sampler in a MotionDataSampler. If the time source is
 * enabled, it builds a VideoTrackSampler and subscribes its sample method to the frame source.
 * When the encoder control is present, it also attaches the sampler and subscribes an
 * EncoderFrameListener. Otherwise it builds a FallbackEncoder whose start is triggered by a
 * PostStartRunnable on the frame source. Whichever object was built is returned.
 */
package unnamed;

import android.media.MediaFormat;
import android.os.Handler;

import java.util.concurrent.Executor;

public final class VideoEncoderProvider implements BindingFactory {
    private final Provider2 formatProvider;
    private final Provider2 cameraConfigProvider;
    private final Provider2 sourceProvider;
    private final Provider2 trackerProvider;
    private final Provider2 handlerProvider;
    private final Provider2 executorProvider;
    private final Provider2 motionProcessorProvider;
    private final Provider2 encoderConfigProvider;
    private final Provider2 encoderModuleProvider;
    private final Provider2 captureStateProvider;
    private final Provider2 featureProvider;
    private final Provider2 errorProvider;

    public VideoEncoderProvider(final Provider2 formatProvider, final Provider2 cameraConfigProvider, final Provider2 sourceProvider, final Provider2 trackerProvider, final Provider2 handlerProvider, final Provider2 executorProvider, final Provider2 motionProcessorProvider, final Provider2 encoderConfigProvider, final Provider2 encoderModuleProvider, final Provider2 captureStateProvider, final Provider2 featureProvider, final Provider2 errorProvider) {
        this.formatProvider = formatProvider;
        this.cameraConfigProvider = cameraConfigProvider;
        this.sourceProvider = sourceProvider;
        this.trackerProvider = trackerProvider;
        this.handlerProvider = handlerProvider;
        this.executorProvider = executorProvider;
        this.motionProcessorProvider = motionProcessorProvider;
        this.encoderConfigProvider = encoderConfigProvider;
        this.encoderModuleProvider = encoderModuleProvider;
        this.captureStateProvider = captureStateProvider;
        this.featureProvider = featureProvider;
        this.errorProvider = errorProvider;
    }

    @Override
    public final Object get() {
        // These casts require the concrete FormatProvider, EncoderInputsProvider,
        // TimeSourceProvider and FrameAnalyzerProvider types, whose get methods return typed
        // values.
        final MediaFormat mediaFormat = ((FormatProvider)this.formatProvider).get();
        final MotionTrackSampler motionTrackSampler = (MotionTrackSampler)this.cameraConfigProvider.get();
        final FrameSource frameSource = ((EncoderInputsProvider)this.sourceProvider).get();
        final CameraSource cameraSource = (CameraSource)this.trackerProvider.get();
        final Provider2 handlerProvider = this.handlerProvider;
        final Provider2 executorProvider = this.executorProvider;
        final EncoderSink encoderSink = (EncoderSink)this.motionProcessorProvider.get();
        // The factory comes from the static method because the processor factory provider's
        // instance get throws.
        final ProcessorFactory processorFactory = ProcessorFactoryProvider.provideProcessorFactory();
        final SessionStateDispatcher sessionStateDispatcher = (SessionStateDispatcher)this.encoderConfigProvider.get();
        final Provider2 encoderModuleProvider = this.encoderModuleProvider;
        final Capabilities capabilities = (Capabilities)this.captureStateProvider.get();
        final TimeSource timeSource = ((TimeSourceProvider)this.featureProvider).get();
        final FrameAnalyzer frameAnalyzer = ((FrameAnalyzerProvider)this.errorProvider).get();
        final Logger2 logger = LogTags.logger;
        // This flag is read once. It is passed to the VideoTrackSampler and reused as the
        // EncoderFrameListener's log switch. samplerEnabled below reads the same isEnabled again.
        final boolean enabled = capabilities.isEnabled();
        final MotionDataSampler motionDataSampler = new MotionDataSampler(encoderSink, motionTrackSampler);
        Object o;
        if (timeSource.isEnabled()) {
            final Maybe encoderControl = (Maybe)encoderModuleProvider.get();
            // Both branches create their handler through Handlers.create under the same name, one
            // per call to get.
            final Handler handler = Handlers.create("mv-vid-encoder");
            final Encoding encoding = EncoderSettings.DEFAULT;
            final boolean hdr = capabilities.isHdr();
            final boolean samplerEnabled = capabilities.isEnabled();
            final VideoTrackSampler videoTrackSampler = new VideoTrackSampler(mediaFormat, frameSource, motionDataSampler, processorFactory, sessionStateDispatcher, encoderControl, handler, frameAnalyzer, hdr, enabled, samplerEnabled);
            o = videoTrackSampler;
            // The sample listener is added before any EncoderFrameListener, so it is registered
            // first on the frame source.
            frameSource.addListener(videoTrackSampler::sample, (Executor)executorProvider.get());
            // The encoder module provider is resolved again for this check and again for the
            // attach, separately from the Maybe passed to the sampler. The EncoderFrameListener
            // resolves it once more on every frame.
            if (((Maybe)encoderModuleProvider.get()).isPresent()) {
                ((EncoderControl)((Maybe)encoderModuleProvider.get()).value()).attach(videoTrackSampler);
                // The enabled capability doubles as this listener's frame-logging switch.
                frameSource.addListener(new EncoderFrameListener(frameSource, enabled, encoderModuleProvider), (Executor)executorProvider.get());
            }
        }
        else {
            // The handler provider is cast to EncoderConfigProvider and resolved only in this
            // fallback branch.
            final EncoderConfig encoderConfig = ((EncoderConfigProvider)handlerProvider).get();
            final Handler handler = Handlers.create("mv-vid-encoder");
            final FallbackEncoder fallbackEncoder = new FallbackEncoder(mediaFormat, cameraSource, motionDataSampler, encoderConfig, processorFactory, sessionStateDispatcher, handler);
            o = fallbackEncoder;
            // The fallback encoder starts only when the frame source runs this listener. The
            // listener then posts startEncoding unless the encoder is stopped.
            frameSource.addListener(new PostStartRunnable(fallbackEncoder), (Executor)executorProvider.get());
        }
        // The check cannot fail here, because both branches assign a newly constructed object.
        Preconditions2.checkNotNull(o, "Cannot return null from a non-@Nullable @Provides method");
        return o;
    }
}
