/*
 * Factory that invokes the gate provider and then wraps the listener holder from the second
 * provider in a new SessionStateDispatcher.
 */
package unnamed;

public final class StateDispatcherProvider implements Factory {
    private final Provider2 gateProvider;
    private final Provider2 holderProvider;

    public StateDispatcherProvider(Provider2 gateProvider, Provider2 holderProvider) {
        this.gateProvider = gateProvider;
        this.holderProvider = holderProvider;
    }


    @Override
    public final Object get() {
        // Requested only for its side effects; the value is not used.
        EncoderInputsProvider provider = (EncoderInputsProvider) this.gateProvider;
        // The gate provider is cast to its concrete class, so any other Provider2 passed here
        // fails with a ClassCastException.
        provider.get();
        Maybe holder = (Maybe) this.holderProvider.get();
        SessionStateDispatcher dispatcher = new SessionStateDispatcher(holder);
        return dispatcher;
    }
}
