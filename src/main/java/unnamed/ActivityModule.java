/*
 * Holds the one Activity read by the activity-level factories, rejecting null at construction.
 */
package unnamed;

import android.app.Activity;

public final class ActivityModule {

    public final Activity activity;

    public ActivityModule(final Activity activity) {
        Preconditions.checkNotNull(activity);
        this.activity = activity;
    }

}
