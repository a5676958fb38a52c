// Stand-in for the host's activity resume/pause listener; a listener overrides what it needs.
package unnamed;

import android.app.Activity;

public interface ActivityListener {

    default void onActivityResumed(Activity activity) {
    }

    default void onActivityPaused(Activity activity) {
    }
}
