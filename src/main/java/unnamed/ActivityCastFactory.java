/*
 * Hands out the module's activity cast to ScopedActivity; get delegates to the static
 * castActivity, so the same null-checked value can be obtained without a factory instance.
 */
package unnamed;

import android.app.Activity;

public final class ActivityCastFactory implements Factory {

    private final ActivityModule activityModule;

    public ActivityCastFactory(final ActivityModule activityModule) {
        this.activityModule = activityModule;
    }

    public static ScopedActivity castActivity(final ActivityModule activityModule) {
        Preconditions.checkState(true);
        Activity activity = activityModule.activity;
        Preconditions2.checkNotNull(activity, "Cannot return null from a non-@Nullable @Provides method");
        // Throws ClassCastException when the module's activity does not implement ScopedActivity.
        return (ScopedActivity) activity;
    }

    @Override
    public Object get() {
        return castActivity(activityModule);
    }
}
