// Stand-in for the host's view helper that names a view for shared-element transitions.
package unnamed;

import android.view.View;

final class ViewTransitionUtils {

    private ViewTransitionUtils() {}

    static void setTransitionName(View view, String transitionName) {
        view.setTransitionName(transitionName);
    }
}
