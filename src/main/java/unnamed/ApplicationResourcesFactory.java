/*
 * Returns the Resources of the module's Application object, fetched again on each get call and
 * checked to be non-null before it is returned.
 */
package unnamed;

import android.content.res.Resources;

public final class ApplicationResourcesFactory implements Factory {

    private final ApplicationModule applicationModule;

    public ApplicationResourcesFactory(final ApplicationModule applicationModule) {
        this.applicationModule = applicationModule;
    }

    @Override
    public Resources get() {
        Resources resources = applicationModule.application.getResources();
        Preconditions2.checkNotNull(resources, "Cannot return null from a non-@Nullable @Provides method");
        return resources;
    }
}
