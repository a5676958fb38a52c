/*
 * Returns the Application held by the module on each get call, passing it through the same
 * non-null check used by the other module-backed factories.
 */
package unnamed;

import android.app.Application;

public final class ApplicationFactory implements Factory {

    private final ApplicationModule applicationModule;

    public ApplicationFactory(final ApplicationModule applicationModule) {
        this.applicationModule = applicationModule;
    }

    @Override
    public Application get() {
        Application application = applicationModule.application;
        Preconditions2.checkNotNull(application, "Cannot return null from a non-@Nullable @Provides method");
        return application;
    }
}
