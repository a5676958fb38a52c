/*
 * Builds a DefaultFrameSource from a Resolution and a ListenerRegistry. Each comes from a
 * flattening optional provider, and both must be present.
 */
package unnamed;

public final class EncoderInputsProvider implements BindingFactory {
    private final Provider2 encoderOptionalProvider;
    private final Provider2 trackerOptionalProvider;

    public EncoderInputsProvider(final Provider2 encoderOptionalProvider, final Provider2 trackerOptionalProvider) {
        this.encoderOptionalProvider = encoderOptionalProvider;
        this.trackerOptionalProvider = trackerOptionalProvider;
    }

    @Override
    public final FrameSource get() {
        // The casts require the concrete SecondOptionalProvider and FirstOptionalProvider types;
        // any other Provider2 throws ClassCastException here.
        final Maybe resolution = ((SecondOptionalProvider)this.encoderOptionalProvider).get();
        final Maybe listenerRegistry = ((FirstOptionalProvider)this.trackerOptionalProvider).get();
        // Either empty Maybe fails these state checks, so no DefaultFrameSource is built from a
        // missing input.
        Preconditions.checkState(resolution.isPresent());
        Preconditions.checkState(listenerRegistry.isPresent());
        final DefaultFrameSource frameSource = new DefaultFrameSource((Resolution)resolution.value(), (ListenerRegistry)listenerRegistry.value());
        Preconditions2.checkNotNull(frameSource, "Cannot return null from a non-@Nullable @Provides method");
        return frameSource;
    }
}
