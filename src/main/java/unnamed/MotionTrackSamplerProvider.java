/*
 * Factory that builds a MotionTrackSampler from four providers: capabilities, motion sink, enable
 * future and executor. It creates the track's MediaFormat itself, with a fixed MIME type and a
 * muxer option key set to 1. Each get() call therefore yields a new sampler with a new format.
 */
package unnamed;

import android.media.MediaFormat;

import java.util.concurrent.Executor;

public final class MotionTrackSamplerProvider implements Factory {
    private final Provider2 configProvider;
    private final Provider2 sinkProvider;
    private final Provider2 enabledProvider;
    private final Provider2 executorProvider;

    public MotionTrackSamplerProvider(Provider2 configProvider,
            Provider2 sinkProvider,
            Provider2 enabledProvider,
            Provider2 executorProvider) {
        this.configProvider = configProvider;
        this.sinkProvider = sinkProvider;
        this.enabledProvider = enabledProvider;
        this.executorProvider = executorProvider;
    }

    @Override
    public final Object get() {
        Capabilities capabilities = (Capabilities) this.configProvider.get();
        
        MediaFormat format = new MediaFormat();
        format.setString("mime", "application/microvideo-meta-stream");
        format.setInteger("oo.muxer.drop_initial_non_keyframes", 1);

        // A freshly constructed MediaFormat is never null, so this check cannot fail here.
        Preconditions2.checkNotNull(format, "Cannot return null from a non-@Nullable @Provides method");
        
        MotionSink sink = (MotionSink) this.sinkProvider.get();
        ListenableFuture enabledFuture = (ListenableFuture) this.enabledProvider.get();
        Executor executor = (Executor) this.executorProvider.get();
        
        return new MotionTrackSampler(capabilities, format, sink, enabledFuture, executor);
    }
}
