/*
 * Builds a new AudioInitRunnable on each get call from the current values of two providers.
 */
package unnamed;

public final class AudioInitRunnableFactory implements plx {
    private final pmr loggerProvider;
    private final pmr setupProvider;

    /**
     * The first argument supplies the audio setup and the second the tracer, the reverse of the
     * field order.
     */
    public AudioInitRunnableFactory(pmr provider, pmr provider2) {
        this.setupProvider = provider;
        this.loggerProvider = provider2;
    }

    @Override
    public final Object get() {
        return new AudioInitRunnable((AudioSetup) this.setupProvider.get(), (Tracer) this.loggerProvider.get());
    }
}
