/*
 * Exposes the module's activity as a Context; the static create is shorthand for the constructor,
 * and get fails through Preconditions2 if the activity field is null.
 */
package unnamed;

import android.content.Context;

public final class ActivityContextFactory implements Factory {
    
    private final ActivityModule activityModule;

    public ActivityContextFactory(final ActivityModule activityModule) {
        this.activityModule = activityModule;
    }

    public static ActivityContextFactory create(final ActivityModule activityModule) {
        return new ActivityContextFactory(activityModule);
    }

    @Override
    public Context get() {
        Context context = activityModule.activity;
        Preconditions2.checkNotNull(context, "Cannot return null from a non-@Nullable @Provides method");
        return context;
    }
}
