/*
 * Provides the module's context field through the static provideContext that get delegates to;
 * SharedPreferencesFactory, SystemServiceLookupFactory and SystemServicesFactory cast their
 * provider to this class and call get.
 */
package unnamed;

import android.content.Context;

public final class ApplicationContextFactory implements Factory {

    private final ApplicationModule applicationModule;

    public ApplicationContextFactory(final ApplicationModule applicationModule) {
        this.applicationModule = applicationModule;
    }

    public static Context provideContext(final ApplicationModule applicationModule) {
        Context context = applicationModule.context;
        Preconditions2.checkNotNull(context, "Cannot return null from a non-@Nullable @Provides method");
        return context;
    }

    @Override
    public Context get() {
        return provideContext(applicationModule);
    }
}
