/*
 * Builds a new PlaceholderManager on each get call from the application context and image store
 * providers.
 */
package unnamed;

import android.content.Context;

public final class PlaceholderManagerFactory implements plx {
    private final Provider2 contextProvider;
    private final Provider2 imageStoreProvider;

    public PlaceholderManagerFactory(Provider2 applicationContextFactory, Provider2 imageStoreProvider) {
        this.contextProvider = applicationContextFactory;
        this.imageStoreProvider = imageStoreProvider;
    }

    @Override
    public final Object get() {
        // Both providers are cast to concrete provider classes, so any other Provider2 fails here
        // with ClassCastException.
        return new PlaceholderManager((Context) ((ApplicationContextFactory) this.contextProvider).get(), (ImageStore) ((ImageStoreProvider) this.imageStoreProvider).get());
    }
}
