/*
 * Builds a new SocialShareSettings on each get call from an application context, a boolean flag
 * and a preference store.
 */
package unnamed;

public final class SocialShareSettingsFactory implements plx {
    private final pmr flagProvider;
    private final pmr contextProvider;
    private final pmr storeProvider;

    public SocialShareSettingsFactory(pmr provider, pmr provider2, pmr provider3) {
        this.contextProvider = provider;
        this.flagProvider = provider2;
        this.storeProvider = provider3;
    }

    @Override
    public final Object get() {
        // The context provider must be an ApplicationContextFactory, since it is cast and its own
        // get is called.
        return new SocialShareSettings(((ApplicationContextFactory) this.contextProvider).get(), (BooleanFlag) this.flagProvider.get(), (AppPreferenceStore) this.storeProvider.get());
    }
}
