/*
 * Builds a new PlaybackController on each get call from five providers: an audio session, a
 * tracer, playback resources, a playback input and a boolean flag.
 */
package unnamed;

public final class PlaybackControllerFactory implements plx {
    private final pmr resourcesProvider;
    private final pmr inputProvider;
    private final pmr flagProvider;
    private final pmr loggerProvider;
    private final pmr sessionProvider;

    /**
     * Arguments arrive as session, tracer, resources, input, flag, which differs from the field
     * declaration order.
     */
    public PlaybackControllerFactory(pmr provider, pmr provider2, pmr provider3, pmr provider4, pmr provider5) {
        this.sessionProvider = provider;
        this.loggerProvider = provider2;
        this.resourcesProvider = provider3;
        this.inputProvider = provider4;
        this.flagProvider = provider5;
    }

    @Override
    public final Object get() {
        // The input provider is cast to PlaybackInputFactory and its own get is called instead of
        // the pmr one.
        return new PlaybackController((AudioSession) this.sessionProvider.get(), (Tracer) this.loggerProvider.get(), (PlaybackResources) this.resourcesProvider.get(), ((PlaybackInputFactory) this.inputProvider).get(), (BooleanFlag) this.flagProvider.get());
    }
}
