/*
 * Factory that assembles a CapturePipeline from seven providers: lifetime, capture configuration,
 * frame buffer pool, camera device info, media clock, encoder profile and capabilities. Each get()
 * call asks every provider once, in constructor order, and builds a new pipeline. Whether
 * instances are shared depends on the providers.
 */
package unnamed;

public final class PipelineProvider implements Factory {
    private final Provider2 lifetimeProvider;
    private final Provider2 captureConfigProvider;
    private final Provider2 bufferPoolProvider;
    private final Provider2 deviceInfoProvider;
    private final Provider2 clockProvider;
    private final Provider2 profileProvider;
    private final Provider2 capabilitiesProvider;

    public PipelineProvider(Provider2 lifetimeProvider,
            Provider2 captureConfigProvider,
            Provider2 bufferPoolProvider,
            Provider2 deviceInfoProvider,
            Provider2 clockProvider,
            Provider2 profileProvider,
            Provider2 capabilitiesProvider) {
        this.lifetimeProvider = lifetimeProvider;
        this.captureConfigProvider = captureConfigProvider;
        this.bufferPoolProvider = bufferPoolProvider;
        this.deviceInfoProvider = deviceInfoProvider;
        this.clockProvider = clockProvider;
        this.profileProvider = profileProvider;
        this.capabilitiesProvider = capabilitiesProvider;
    }

    @Override
    public final Object get() {
        // Each cast fixes the type a provider must yield. A provider returning another type fails
        // with a ClassCastException before the pipeline is built.
        PipelineLifetime obj = (PipelineLifetime) this.lifetimeProvider.get();
        CaptureConfig obj2 = (CaptureConfig) this.captureConfigProvider.get();
        FrameBufferPool obj3 = (FrameBufferPool) this.bufferPoolProvider.get();
        CameraDeviceInfo obj4 = (CameraDeviceInfo) this.deviceInfoProvider.get();
        MediaClock obj5 = (MediaClock) this.clockProvider.get();
        EncoderProfile obj6 = (EncoderProfile) this.profileProvider.get();
        Capabilities obj7 = (Capabilities) this.capabilitiesProvider.get();
        // Arguments are passed in the same order in which the providers were given to the
        // constructor.
        CapturePipeline pipeline = new CapturePipeline(obj,
                obj2,
                obj3,
                obj4,
                obj5,
                obj6,
                obj7);
        return pipeline;
    }
}
