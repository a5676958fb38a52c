/*
 * Returns the Intent of the module's activity, fetched on each get call and rejected through
 * Preconditions2 when the activity has none.
 */
package unnamed;

import android.content.Intent;

public final class ActivityIntentFactory implements Factory {

    private final ActivityModule activityModule;

    public ActivityIntentFactory(final ActivityModule activityModule) {
        this.activityModule = activityModule;
    }

    @Override
    public Intent get() {
        Intent intent = activityModule.activity.getIntent();
        Preconditions2.checkNotNull(intent, "Cannot return null from a non-@Nullable @Provides method");
        return intent;
    }
}
