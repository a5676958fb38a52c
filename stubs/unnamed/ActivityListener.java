// Stand-in for the host's activity resume/pause listener.
package unnamed;

import android.app.Activity;

public interface ActivityListener {

    void onActivityResumed(Activity activity);

    void onActivityPaused(Activity activity);
}
