/*
 * Obtains a session host and a ContextSessionHolder, passes the holder to host.f().a, and then
 * returns that same holder.
 */
package unnamed;

public final class RegistrationProvider implements plx {
    private final pmr sessionProvider;
    private final pmr instanceProvider;

    public RegistrationProvider(pmr provider, pmr provider2) {
        this.sessionProvider = provider;
        this.instanceProvider = provider2;
    }

    @Override
    public final Object get() {
        // The session provider is cast to SessionHostFactory and its own get is used.
        bdq host = ((SessionHostFactory) this.sessionProvider).get();
        ContextSessionHolder holder = (ContextSessionHolder) this.instanceProvider.get();
        host.f().a(holder);
        pmb.a(holder, "Cannot return null from a non-@Nullable @Provides method");
        return holder;
    }
}
