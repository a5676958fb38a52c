/*
 * Returns the Resources of the module's activity, looked up again on each get call and checked to
 * be non-null before being returned.
 */
package unnamed;

import android.content.res.Resources;

public final class ActivityResourcesFactory implements Factory {

    private final ActivityModule activityModule;

    public ActivityResourcesFactory(final ActivityModule activityModule) {
        this.activityModule = activityModule;
    }

    @Override
    public Resources get() {
        Resources resources = activityModule.activity.getResources();
        Preconditions2.checkNotNull(resources, "Cannot return null from a non-@Nullable @Provides method");
        return resources;
    }
}
