/*
 * Provides the module's Activity itself; get delegates to the static provideActivity so the same
 * null-checked lookup works without a factory instance, and create wraps the constructor as a
 * static entry point.
 */
package unnamed;

import android.app.Activity;

public final class ActivityFactory implements Factory {

    private final ActivityModule activityModule;

    public ActivityFactory(final ActivityModule activityModule) {
        this.activityModule = activityModule;
    }

    public static ActivityFactory create(final ActivityModule activityModule) {
        return new ActivityFactory(activityModule);
    }

    public static Activity provideActivity(final ActivityModule activityModule) {
        Activity activity = activityModule.activity;
        Preconditions2.checkNotNull(activity, "Cannot return null from a non-@Nullable @Provides method");
        return activity;
    }

    @Override
    public Activity get() {
        return provideActivity(activityModule);
    }
}
