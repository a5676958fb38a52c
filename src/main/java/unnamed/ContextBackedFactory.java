/*
 * Builds a new ContextSessionHolder on each get call from an application context and a capture
 * request.
 */
package unnamed;

public final class ContextBackedFactory implements plx {
    private final pmr requestProvider;
    private final pmr contextProvider;

    public ContextBackedFactory(pmr contextProvider, pmr requestProvider) {
        this.contextProvider = contextProvider;
        this.requestProvider = requestProvider;
    }

    @Override
    public final Object get() {
        // The context provider is cast to ApplicationContextFactory and its own get is called,
        // while the request comes through the pmr get.
        return new ContextSessionHolder(((ApplicationContextFactory) this.contextProvider).get(), (CaptureRequest3) this.requestProvider.get());
    }
}
